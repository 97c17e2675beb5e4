package app.source.main.core;

import com.dream.magic.callvideo.youtubebabycall.R;

/**
 * Attribute arrays that views read by index through obtainStyledAttributes.
 */
public final class Styleables {
    /**
     * Declared in res/values/attrs.xml: index 0 is the tint colour list.
     */
    public static final int[] TintableImageView = R.styleable.TintableImageView;
}
