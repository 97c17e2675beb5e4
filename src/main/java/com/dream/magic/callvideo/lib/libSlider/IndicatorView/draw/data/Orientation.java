/*
 * The two axes along which the indicator can be laid out; IndicatorConfig holds one of them.
 */
package com.dream.magic.callvideo.lib.libSlider.IndicatorView.draw.data;

public enum Orientation {
    HORIZONTAL, VERTICAL
}
