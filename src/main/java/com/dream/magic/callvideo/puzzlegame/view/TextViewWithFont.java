/*
 * TextView whose constructor sets its typeface to fonts/SHOWG.TTF, loaded through
 * TypefaceCache.shared; calling applyFont again requests the font anew with the given context.
 */
package com.dream.magic.callvideo.puzzlegame.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import app.image.split.TypefaceCache;

public final class TextViewWithFont extends TextView {

    public TextViewWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public void applyFont(Context context) {

        Typeface typeface = TypefaceCache.shared.loadTypeface("fonts/SHOWG.TTF", context);
        setTypeface(typeface);
    }
}
