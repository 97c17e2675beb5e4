/*
 * Checks ImageSplitter.splitBitmap on a 7 x 5 bitmap whose pixels encode their own x and y, so
 * each tile's content shows where it was cut from. The tiles must come back in row-major order. In
 * each SlideState, level holds the running number, index the row and width the column.
 */
package app.image.split;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import app.slideshow.model.SlideState;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageSplitterTest {

    @Test
    public void splitsRowMajorAndDropsLeftoverPixels() {
        // 7 x 5 over 3 columns and 2 rows: 2 x 2 tiles, the last pixel column and row unused.
        Bitmap image = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 7; x++)
            for (int y = 0; y < 5; y++) image.setPixel(x, y, 0xff000000 | x << 8 | y);
        List<SlideState> tiles = ImageSplitter.Companion.splitBitmap(RuntimeEnvironment.getApplication(), image, 3, 2);
        assertEquals(6, tiles.size());
        for (int i = 0; i < 6; i++) {
            SlideState tile = tiles.get(i);
            // With integer division, tiles are 7 / 3 = 2 wide and 5 / 2 = 2 high. Tile 4 (row 1,
            // column 1) must therefore hold source pixel (3, 3) at its (1, 1).
            int row = i / 3, column = i % 3;
            assertEquals(i, (int) tile.getLevel());
            assertEquals(row, (int) tile.getIndex());
            assertEquals(column, (int) tile.getWidth());
            assertEquals(2, tile.getBitmap().getWidth());
            assertEquals(2, tile.getBitmap().getHeight());
            assertEquals(image.getPixel(column * 2 + 1, row * 2 + 1), tile.getBitmap().getPixel(1, 1));
        }
    }
}
