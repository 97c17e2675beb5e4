/*
 * Checks IndicatorCoordinates against one three-dot config. It covers dot centres along and across
 * the indicator, which dot a touch hits, and the selected position and offset derived from a page
 * scroll, with and without right-to-left order.
 */
package com.dream.magic.callvideo.lib.libSlider.IndicatorView.util;

import static org.junit.Assert.assertEquals;

import androidx.core.util.Pair;

import com.dream.magic.callvideo.lib.libSlider.IndicatorView.animation.type.AnimationType;
import com.dream.magic.callvideo.lib.libSlider.IndicatorView.draw.data.IndicatorConfig;
import com.dream.magic.callvideo.lib.libSlider.IndicatorView.draw.data.Orientation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndicatorCoordinatesTest {
    /**
     * Three dots of radius 6 and stroke 2, spaced 8 apart, in a 100 by 20 box with left padding 5
     * and top padding 3. Each test builds its own config because the calls below change it.
     */
    private IndicatorConfig config() {
        IndicatorConfig config = new IndicatorConfig();
        config.setCount(3);
        config.setRadius(6);
        config.setStrokeWidth(2);
        config.setSpacing(8);
        config.setWidth(100);
        config.setHeight(20);
        config.setPaddingLeft(5);
        config.setPaddingTop(3);
        return config;
    }

    @Test
    public void coordinatesAndTouchedPosition() {
        IndicatorConfig config = config();
        // Centres step by 22 along the axis (12, then 34). Across the axis the centre is top
        // padding plus radius, 3 + 6 = 9. A null config yields 0.
        assertEquals(12, IndicatorCoordinates.getCoordinate(config, 0));
        assertEquals(34, IndicatorCoordinates.getCoordinate(config, 1));
        assertEquals(9, IndicatorCoordinates.getVerticalCoordinate(config, 1));
        assertEquals(0, IndicatorCoordinates.getCoordinate(null, 1));
        // An x of 20 falls to dot 1. An x past the 100-wide box, or a y outside 0 to 20, gives -1.
        assertEquals(1, IndicatorCoordinates.getTouchedPosition(config, 20, 10));
        assertEquals(-1, IndicatorCoordinates.getTouchedPosition(config, 200, 10));
        assertEquals(-1, IndicatorCoordinates.getTouchedPosition(config, 20, -1));
        assertEquals(-1, IndicatorCoordinates.getTouchedPosition(config, 20, 30));

        config.setOrientation(Orientation.VERTICAL);
        config.setAnimationType(AnimationType.DROP);
        // Vertical with DROP makes the axis start from top padding 3 instead of left padding 5, so
        // dot 1 moves from 34 to 32. The cross-axis centre becomes 23.
        assertEquals(32, IndicatorCoordinates.getCoordinate(config, 1));
        assertEquals(23, IndicatorCoordinates.getHorizontalCoordinate(config, 1));
        assertEquals(1, IndicatorCoordinates.getTouchedPosition(config, 50, 20));
        // In vertical mode an x of 150 lies outside the box and gives -1.
        assertEquals(-1, IndicatorCoordinates.getTouchedPosition(config, 150, 20));
    }

    @Test
    public void selectionWithAndWithoutRtl() {
        IndicatorConfig config = config();
        // Scrolling a quarter past page 0 selects dot 1 with offset 0.25. A zero offset keeps dot
        // 0 at full progress 1 and stores 0 as the selected position.
        assertEquals(new Pair<>(1, 0.25f), IndicatorCoordinates.calculateSelection(config, 0, 0.25f, false));
        assertEquals(new Pair<>(0, 1f), IndicatorCoordinates.calculateSelection(config, 0, 0f, false));
        assertEquals(0, config.getSelectedPosition());
        // With RTL the returned pair is the same, but the stored selected position is 2, which is
        // index 0 counted from the other end of three dots.
        assertEquals(new Pair<>(1, 0.25f), IndicatorCoordinates.calculateSelection(config, 0, 0.25f, true));
        assertEquals(2, config.getSelectedPosition());
    }
}
