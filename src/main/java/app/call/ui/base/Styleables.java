package app.call.ui.base;

import com.dream.magic.callvideo.youtubebabycall.R;

/**
 * Attribute arrays that views read by index through obtainStyledAttributes.
 */
public final class Styleables {
    /**
     * Declared in res/values/attrs.xml in this order, so the ids ascend with the indices
     * NavButton reads: 0 icon, 1 selected icon, 2 index, 4 label.
     */
    public static final int[] NavButton = R.styleable.NavButton;
}
