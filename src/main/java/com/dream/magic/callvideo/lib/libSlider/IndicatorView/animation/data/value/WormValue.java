/*
 * Mutable pair of ints, written through the setters and read back unchanged; both are 0 until set.
 */
package com.dream.magic.callvideo.lib.libSlider.IndicatorView.animation.data.value;

import com.dream.magic.callvideo.lib.libSlider.IndicatorView.animation.data.AnimationValue;

/**
 * Main-axis start and end of the worm, in pixels.
 */
public class WormValue implements AnimationValue {
    /**
     * Nothing here requires start to be below end.
     */
    private int start;
    private int end;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
