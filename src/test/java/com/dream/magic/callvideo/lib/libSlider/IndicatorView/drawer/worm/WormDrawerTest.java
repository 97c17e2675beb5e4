/*
 * Checks WormDrawer by rendering into bitmaps and sampling pixels. The dot at the given
 * coordinates is drawn in the unselected colour, and the worm from WormValue's start to end in the
 * selected colour, along the axis the config's orientation picks. An animation value of any other
 * type draws nothing.
 */
package com.dream.magic.callvideo.lib.libSlider.IndicatorView.drawer.worm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.dream.magic.callvideo.lib.libSlider.IndicatorView.animation.data.AnimationValue;
import com.dream.magic.callvideo.lib.libSlider.IndicatorView.animation.data.value.WormValue;
import com.dream.magic.callvideo.lib.libSlider.IndicatorView.draw.data.IndicatorConfig;
import com.dream.magic.callvideo.lib.libSlider.IndicatorView.draw.data.Orientation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WormDrawerTest {
    @Test
    public void drawsUnselectedCircleAndSelectedWormForWormValueOnly() {
        IndicatorConfig config = new IndicatorConfig();
        config.setRadius(6);
        config.setSelectedColor(Color.RED);
        config.setUnselectedColor(Color.BLUE);
        // The drawer keeps this config, so an orientation changed later takes effect on the next
        // draw.
        WormDrawer drawer = new WormDrawer(new Paint(), config);
        WormValue worm = new WormValue();
        worm.setStart(30);
        worm.setEnd(70);

        Bitmap horizontal = Bitmap.createBitmap(80, 30, Bitmap.Config.ARGB_8888);
        drawer.draw(new Canvas(horizontal), worm, 10, 15);
        // (10,15) is the dot centre, and (50,15) lies midway between start 30 and end 70. (50,5)
        // is 10 px off the axis, beyond radius 6, so it stays transparent.
        assertEquals(Color.BLUE, horizontal.getPixel(10, 15));
        assertEquals(Color.RED, horizontal.getPixel(50, 15));
        assertEquals(0, horizontal.getPixel(50, 5));

        config.setOrientation(Orientation.VERTICAL);
        Bitmap vertical = Bitmap.createBitmap(30, 80, Bitmap.Config.ARGB_8888);
        // Vertical swaps the axes, so the worm now runs down x = 15 from y 30 to 70.
        drawer.draw(new Canvas(vertical), worm, 15, 10);
        assertEquals(Color.BLUE, vertical.getPixel(15, 10));
        assertEquals(Color.RED, vertical.getPixel(15, 50));
        assertEquals(0, vertical.getPixel(5, 50));

        Bitmap other = Bitmap.createBitmap(80, 30, Bitmap.Config.ARGB_8888);
        // An empty anonymous AnimationValue is not a WormValue, so the canvas must still match a
        // fresh blank bitmap.
        drawer.draw(new Canvas(other), new AnimationValue() { }, 10, 15);
        assertTrue(other.sameAs(Bitmap.createBitmap(80, 30, Bitmap.Config.ARGB_8888)));
    }
}
