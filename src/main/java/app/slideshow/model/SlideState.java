/*
 * Mutable holder for one slide's bitmap, alpha, index, row, level, width and x, y, z values, with
 * a getter and a setter for each. Every field is a boxed type, so each getter returns null until
 * its setter has run. Unboxing such a value into a primitive throws a NullPointerException.
 */
package app.slideshow.model;

import android.graphics.Bitmap;

public final class SlideState {
    private Bitmap bitmap;
    private Float alpha;
    private Integer index;
    private Integer row;
    private Integer level;
    private Integer width;
    private Float x;
    private Float y;
    private Float z;

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final Float getAlpha() {
        return alpha;
    }

    public final Integer getIndex() {
        return index;
    }

    public final Integer getRow() {
        return row;
    }

    public final Integer getLevel() {
        return level;
    }

    public final Integer getWidth() {
        return width;
    }

    public final Float getX() {
        return x;
    }

    public final Float getY() {
        return y;
    }

    public final Float getZ() {
        return z;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Stores the value exactly as given, with no range check; null is accepted and clears the
     * value.
     */
    public final void setAlpha(Float alpha) {
        this.alpha = alpha;
    }

    public final void setIndex(Integer index) {
        this.index = index;
    }

    public final void setRow(Integer row) {
        this.row = row;
    }

    public final void setLevel(Integer level) {
        this.level = level;
    }

    public final void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * Setting x, y or z changes only that field; the other coordinates keep their earlier values
     * or stay null.
     */
    public final void setX(Float x) {
        this.x = x;
    }

    public final void setY(Float y) {
        this.y = y;
    }

    public final void setZ(Float z) {
        this.z = z;
    }

    // No-op
    public final void setPadding(Float padding) {

    }

    // No-op
    public final void setMargin(Float margin) {

    }


}
