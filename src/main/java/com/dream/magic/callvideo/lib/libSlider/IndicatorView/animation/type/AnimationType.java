/*
 * Choices of indicator animation; NONE is the IndicatorConfig default.
 */
package com.dream.magic.callvideo.lib.libSlider.IndicatorView.animation.type;

public enum AnimationType {
    NONE, WORM, DROP
}
