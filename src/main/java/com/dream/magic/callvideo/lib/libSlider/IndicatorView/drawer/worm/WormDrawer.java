/*
 * Draws one frame of the worm indicator animation: it paints the dot at the given centre in the
 * unselected colour, then lays a rounded bar in the selected colour between the worm's start and
 * end along the indicator's axis. The paint and config come from BaseDrawer, and the single rect
 * field is rebuilt on every call.
 */
package com.dream.magic.callvideo.lib.libSlider.IndicatorView.drawer.worm;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.dream.magic.callvideo.lib.libSlider.IndicatorView.animation.data.AnimationValue;
import com.dream.magic.callvideo.lib.libSlider.IndicatorView.animation.data.value.WormValue;
import com.dream.magic.callvideo.lib.libSlider.IndicatorView.draw.data.IndicatorConfig;
import com.dream.magic.callvideo.lib.libSlider.IndicatorView.draw.data.Orientation;

public class WormDrawer extends BaseDrawer {

    //storage object for rectangle (worm shape)
    public RectF rect= new RectF();

    public WormDrawer(Paint paint, IndicatorConfig indicatorConfig) {
        super(paint, indicatorConfig);
    }

    @Override
    public void draw(Canvas canvas, AnimationValue value, int coordinateX, int coordinateY) {
        // Any other kind of animation value draws nothing.
        if (!(value instanceof WormValue)) {
            return;
        }
        WormValue worm = (WormValue) value;
        int rectStart =worm.getStart();
        int rectEnd=worm.getEnd();

        int radius=indicatorConfig.getRadius();
        int selectedColor=indicatorConfig.getSelectedColor();
        int unselectedColor=indicatorConfig.getUnselectedColor();

        // Start and end run along the main axis, and across it the bar is 2*radius thick; for
        // example, radius 6 at y 20 gives top 14 and bottom 26.
        if(indicatorConfig.getOrientation()== Orientation.HORIZONTAL){
            rect.left=rectStart;
            rect.right=rectEnd;
            rect.top=coordinateY-radius;
            rect.bottom=coordinateY+radius;
        }else{
            rect.left=coordinateX-radius;
            rect.right=coordinateX+radius;
            rect.top=rectStart;
            rect.bottom=rectEnd;
        }

        //draw unselected circle in the center
        paint.setColor(unselectedColor);
        canvas.drawCircle(coordinateX,coordinateY,radius,paint);

        //draw worm rectangle animation in the selected colour
        paint.setColor(selectedColor);
        // The corner radius equals half the bar's thickness, so its ends are semicircles; because
        // the bar is drawn after the circle, it covers the dot wherever they overlap.
        canvas.drawRoundRect(rect,radius,radius,paint);

    }
}
