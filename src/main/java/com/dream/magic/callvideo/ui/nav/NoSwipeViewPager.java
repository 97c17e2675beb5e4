/*
 * ViewPager that by default ignores drag gestures and changes page only through setCurrentItem,
 * always jumping without animation. setPagingEnabled turns swiping back on, and setScrollable
 * makes onMeasure size the pager to its tallest child page.
 */
package com.dream.magic.callvideo.ui.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class NoSwipeViewPager extends ViewPager
{
    /**
     * False by default, so touch gestures are ignored until setPagingEnabled(true) is called.
     */
    private boolean pagingEnabled = false;
    private boolean scrollable = false;

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always changes page without smooth scrolling
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false when paging is disabled never steals the gesture, so child views still
        // receive the touches.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    /**
     * When scrollable, sizes the pager to its tallest child
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scrollable) {
            int height = 0;
            for(int i =0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // An UNSPECIFIED height spec lets each child report its natural height regardless
                // of the pager's own bounds.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > height) height = h;
            }
            // When no child has height, for example with no pages yet, the parent's original
            // height spec is kept.
            if (height > 0) heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }

    public final void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    public final void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
