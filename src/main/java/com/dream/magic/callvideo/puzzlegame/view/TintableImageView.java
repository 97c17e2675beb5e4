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
        // null when the attribute is absent; a tint that is there applies from the start.
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.TintableImageView, styleAttr, 0);
        tintList = array.getColorStateList(0);
        array.recycle();
        if (tintList != null) {
            applyTint();
        }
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
        // After construction, only a stateful list changes with the state.
        if (tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }
}
