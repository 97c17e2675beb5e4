/*
 * Plain mutable settings for the page indicator. It is shared by reference with every drawer built
 * on it, so a setter call is seen by all of them on their next draw.
 */
package com.dream.magic.callvideo.lib.libSlider.IndicatorView.draw.data;

import com.dream.magic.callvideo.lib.libSlider.IndicatorView.animation.type.AnimationType;

/**
 * Sizes, colours, orientation and selection of the page indicator. Sizes are in pixels.
 */
public class IndicatorConfig {
    /**
     * Every int field is 0 until its setter runs, and the setters store values exactly as given,
     * with no range checks.
     */
    private int radius;
    private int strokeWidth;
    private int spacing;
    private int count;
    /**
     * width and height are stored on their own; nothing here derives them from radius, spacing or
     * count.
     */
    private int width;
    private int height;
    /**
     * Only left and top padding are held.
     */
    private int paddingLeft;
    private int paddingTop;
    private int selectedColor;
    private int unselectedColor;
    /**
     * Nothing here compares selectedPosition with count; the value is stored as given.
     */
    private int selectedPosition;
    /**
     * Defaults to HORIZONTAL; setOrientation also accepts null, which getOrientation would then
     * return.
     */
    private Orientation orientation = Orientation.HORIZONTAL;
    /**
     * Defaults to NONE and, like orientation, may be set to null.
     */
    private AnimationType animationType = AnimationType.NONE;

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    public void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public AnimationType getAnimationType() {
        return animationType;
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }
}
