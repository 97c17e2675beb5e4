/*
 * Cuts a bitmap into a grid of equal tiles held in SlideState objects. It also has helpers that
 * load bitmaps from assets or content URIs, convert dp to pixels, take a minimum and read the
 * screen size. Only splitBitmap lives in the companion; the rest need an instance.
 */
package app.image.split

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.WindowManager
import app.slideshow.model.SlideState
import java.io.IOException

class ImageSplitter {
    companion object {
        /**
         * Tiles are row-major, so with 3 columns the tile at row 1, column 2 gets level 5. Integer
         * division drops leftover pixels: a 1001 px width split into 3 gives 333 px tiles, leaving
         * 2 px unused. Zero rows or columns throws ArithmeticException.
         */
        fun splitBitmap(context: Context, bitmap: Bitmap, columns: Int, rows: Int): ArrayList<SlideState> {
            val slides = ArrayList<SlideState>()
            val imgWidth = bitmap.width
            val imgHeight = bitmap.height

            // Tính width height cho từng hình nhỏ
            val splitImgWidth = imgWidth / columns;
            val splitImgHeight = imgHeight / rows;

            for (y in 0 until rows) {
                for (x in 0 until columns) {
                    val slide = SlideState()
                    slide.level = y * columns + x
                    slide.index = y
                    slide.width = x
                    Log.d("tttt  ", "${slide.level}")
                    slide.bitmap =
                        Bitmap.createBitmap(bitmap, x * splitImgWidth, y * splitImgHeight, splitImgWidth, splitImgHeight);

                    slides.add(slide);
                }
            }
            return slides
        }
    }

    fun dpToPx(context: Context, dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.applicationContext.resources.displayMetrics
        ).toInt()
    }

    /**
     * use closes the stream even if decoding throws; an IOException from open propagates, unlike
     * loadBitmapFromUri, which returns null.
     */
    fun loadAssetBitmap(context: Context, strName: String): Bitmap {
        return context.assets.open(strName).use { BitmapFactory.decodeStream(it) }
    }

    fun loadBitmapFromUri(context: Context, src: String): Bitmap? {
        return try {
            val imageUri = Uri.parse(src)
            MediaStore.Images.Media.getBitmap(context.contentResolver, imageUri)
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Called with no arguments, params[0] throws ArrayIndexOutOfBoundsException.
     */
    fun minOf(vararg params: Int):Int {
        var min = params[0]
        for (x in params) {
            if (x < min) min = x
        }
        return min
    }

    /**
     * Returns width then height, in pixels, of the default display.
     */
    fun getScreenSize(context: Context): IntArray {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return intArrayOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }
}
