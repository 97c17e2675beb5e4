/*
 * Converts between indicator positions and pixel coordinates: dot centres along the main axis, a
 * fixed centre across it, touch points back to a dot index, and pager scroll state into a
 * (position, offset) pair. Every method is static and reads its sizes from IndicatorConfig, and
 * calculateSelection also writes the selected position back into the config. Orientation decides
 * which of x and y is the main axis, and padding is added only by the public coordinate getters.
 */
package com.dream.magic.callvideo.lib.libSlider.IndicatorView.util;

import androidx.core.util.Pair;

import com.dream.magic.callvideo.lib.libSlider.IndicatorView.animation.type.AnimationType;
import com.dream.magic.callvideo.lib.libSlider.IndicatorView.draw.data.IndicatorConfig;
import com.dream.magic.callvideo.lib.libSlider.IndicatorView.draw.data.Orientation;

public class IndicatorCoordinates {

    public static int getCoordinate(IndicatorConfig indicatorConfig,int position) {
        if (indicatorConfig == null) {
            return 0;
        }
        if (indicatorConfig.getOrientation() == Orientation.HORIZONTAL) {
            return getHorizontalCoordinate(indicatorConfig , position);
        } else {
            return getVerticalCoordinate(indicatorConfig,position);
        }
    }

    /**
     * Walks slots laid end to end from 0 and returns the first one whose main-axis range holds x
     * while y lies within [0, cross-axis size], or -1 if none does. With radius 6, stroke 2 and
     * spacing 8, slot 0 is [0,17] because it gets only half the spacing, and slot 1 is [17,38].
     * Bounds are inclusive, so an x of 17 resolves to slot 0.
     */
    private static int findTouchedPosition(IndicatorConfig indicatorConfig, float x, float y) {
        int count=indicatorConfig.getCount();
        int radius=indicatorConfig.getRadius();
        int stroke=indicatorConfig.getStrokeWidth();
        int spacing=indicatorConfig.getSpacing();
        int length=0;

        if(indicatorConfig.getOrientation()==Orientation.HORIZONTAL){
            length=indicatorConfig.getHeight();
        }else{
            length=indicatorConfig.getWidth();
        }
        int foundedPosition=-1;
        int lastCoordinate=0;
        for(int i=0;i<count;i++){
            int gap=spacing;
            if(i>0){
                gap=spacing;
            }else{
                gap=gap/2;
            }

            int start=lastCoordinate;
            int end=start+radius*2+stroke/2+ gap;

            boolean betweenBounds=(x>=start) && (x<=end);
            boolean betweenSpaces=(y>=0)&&(y<=length);

            if(betweenBounds && betweenSpaces){
                foundedPosition=i;
                break;
            }
            lastCoordinate=end;
        }
        return foundedPosition;
    }

    /**
     * Each centre sits radius+stroke/2 past the previous dot's end, and each end adds
     * radius+spacing+stroke/2; with radius 6, stroke 2 and spacing 8, the centres are 7, 29 and
     * 51. A position outside 0..count-1 yields the end past the last dot, plus 2*radius for DROP.
     */
    private static int getCoordinateOfIndex(IndicatorConfig indicatorConfig,int position){
        int count=indicatorConfig.getCount();
        int radius=indicatorConfig.getRadius();
        int stroke=indicatorConfig.getStrokeWidth();
        int spacing=indicatorConfig.getSpacing();

        int lastCoordinate=0;
        int coordinate=0;

        for(int i=0;i<count;i++){
            coordinate=lastCoordinate+radius+stroke/2;
            if(position==i){
                return coordinate;
            }
            lastCoordinate=coordinate+radius+spacing+stroke/2;
        }
        coordinate=lastCoordinate;

        if(indicatorConfig.getAnimationType()==AnimationType.DROP){
            coordinate=lastCoordinate+(radius*2);
        }
        return coordinate;

    }
    public static int getTouchedPosition(IndicatorConfig indicatorConfig, float x,float y){
        if(indicatorConfig==null){
            return -1;
        }
        // Vertical indicators swap x and y so that the search always treats x as the main axis.
        if(indicatorConfig.getOrientation()!=Orientation.HORIZONTAL){
            float temp=y;
            y=x;
            x=temp;
        }
        return findTouchedPosition(indicatorConfig,x,y);
    }
    public static Pair<Integer, Float>calculateSelection(IndicatorConfig config, int rawPosition,float positionOffset, boolean isRtl){
        int selectedPosition=config.getSelectedPosition();
        int count=config.getCount();

        int position=rawPosition;
        // In RTL the index is mirrored, so with count 5 a raw position of 1 becomes 3; the result
        // is then clamped to 0..count-1.
        if(isRtl){
            position=count-1-rawPosition;
        }
        int coordinate;
        if(position<0){
            coordinate=0;
        }else if(position>count-1){
            coordinate=count-1;
        }else{
            coordinate=position;
        }
        // The selection jumps to the new index when it lies beyond the selected one or, in LTR,
        // more than one step before it. For example, in LTR with selected 2, position 2 and offset
        // 0.3, the selection stays at 2 and the method returns (3, 0.3), while position 1 with
        // offset 0.7 returns (1, 0.3).
        if(coordinate>selectedPosition || ((isRtl?coordinate-1:coordinate+1)<selectedPosition)){
           config.setSelectedPosition(coordinate);
            selectedPosition=coordinate;
        }
        boolean isRightSide=selectedPosition==coordinate && positionOffset!=0;
        if(isRightSide){
            coordinate=isRtl?coordinate-1:coordinate+1;
        }else{
            positionOffset=1-positionOffset;
        }
        float newOffset;
        // The offset is clamped to [0,1].
        if(positionOffset>1){
            newOffset=1;
        }else if(positionOffset<0){
            newOffset=0;
        }else {
            newOffset=positionOffset;
        }
        return new Pair<>(coordinate,newOffset);
    }

    /**
     * The cross-axis centre distance is radius, or 3*radius for DROP.
     */
    private static int getSpanSize(IndicatorConfig indicatorConfig){
        int radius=indicatorConfig.getRadius();
        int size=radius;

        if(indicatorConfig.getAnimationType()==AnimationType.DROP){
            size=radius*3;
        }
        return size;
    }

    public static int getHorizontalCoordinate(IndicatorConfig indicatorConfig,int position){
        if(indicatorConfig==null){
            return  0;
        }
        int coordinate;
        if(indicatorConfig.getOrientation()==Orientation.HORIZONTAL){
            coordinate=getCoordinateOfIndex(indicatorConfig,position);
        }else{
            coordinate=getSpanSize(indicatorConfig);
        }
        return coordinate+indicatorConfig.getPaddingLeft();
    }

    public static int getVerticalCoordinate(IndicatorConfig config,int position){
        if(config==null){
            return 0;
        }
        int coordinate;

        if(config.getOrientation()==Orientation.HORIZONTAL){
            coordinate=getSpanSize(config);
        }else{
            coordinate=getCoordinateOfIndex(config,position);
        }
        return coordinate+config.getPaddingTop();
    }


}
