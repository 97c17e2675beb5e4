package app.slideshow.model;

import android.graphics.Bitmap;

/**
 * All fields are boxed, so each getter returns null until its setter runs.
 */
public final class SlideState {
    private Bitmap index;
    private Float alpha;
    private Integer index2;
    private Integer level;
    private Integer width;
    private Float x;
    private Float y;
    private Float z;

    public final Bitmap getIndex() {
        return index;
    }

    public final Float getAlpha() {
        return alpha;
    }

    public final Integer getIndex2() {
        return index2;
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

    public final void setIndex(Bitmap index) {
        this.index = index;
    }

    public final void setAlpha(Float alpha) {
        this.alpha = alpha;
    }

    /**
     * This overload of setIndex writes index2, which is read back through getIndex2, not getIndex.
     */
    public final void setIndex(Integer index2) {
        this.index2 = index2;
    }

    public final void setLevel(Integer level) {
        this.level = level;
    }

    public final void setWidth(Integer width) {
        this.width = width;
    }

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
