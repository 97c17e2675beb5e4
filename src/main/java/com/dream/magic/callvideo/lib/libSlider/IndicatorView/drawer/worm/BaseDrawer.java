/*
 * Base for indicator drawers: each subclass gets the shared paint and config and draws one frame
 * from an animation value at the given coordinates.
 */
package com.dream.magic.callvideo.lib.libSlider.IndicatorView.drawer.worm;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.dream.magic.callvideo.lib.libSlider.IndicatorView.animation.data.AnimationValue;
import com.dream.magic.callvideo.lib.libSlider.IndicatorView.draw.data.IndicatorConfig;

/**
 * Drawers share one paint and read sizes and colours from the config.
 */
public abstract class BaseDrawer {
    /**
     * Public and mutable, so any holder may replace or restyle the paint between draws.
     */
    public Paint paint;
    public IndicatorConfig indicatorConfig;

    public BaseDrawer(Paint paint, IndicatorConfig indicatorConfig) {
        this.paint = paint;
        this.indicatorConfig = indicatorConfig;
    }

    public abstract void draw(Canvas canvas, AnimationValue value, int coordinateX, int coordinateY);
}
