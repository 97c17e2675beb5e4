package com.dream.magic.callvideo.lib.libSlider.IndicatorView.animation.data;

/**
 * One frame of an indicator animation; each animation type has its own value class.
 */
public interface AnimationValue {
}
