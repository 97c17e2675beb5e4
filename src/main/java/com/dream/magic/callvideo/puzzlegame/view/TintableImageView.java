package com.dream.magic.callvideo.puzzlegame.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.source.main.core.Styleables;

public final class TintableImageView extends AppCompatImageView {

    private ColorStateList tintList;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs, int styleAttr) {
        // Reads index 0 of the styleable and recycles the array straight after. tintList stays
        // null when the attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.TintableImageView, styleAttr, 0);
        tintList = array.getColorStateList(0);
        array.recycle();
    }

    /**
     * Expects a non-null tintList. Unmatched states fall back to colour 0.
     */
    private void applyTint() {
        ColorStateList sl = this.tintList;
        setColorFilter(sl.getColorForState(getDrawableState(), 0));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The tint is applied only on state changes and only for a stateful list, not at
        // construction.
        if (tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }
}
