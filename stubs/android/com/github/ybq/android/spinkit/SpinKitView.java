package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for Android-SpinKit's animated spinner: a plain ProgressBar, usable in XML layouts.
 */
public class SpinKitView extends ProgressBar {

    /**
     * Reads no SpinKit style or color attributes, unlike SpinKit's view.
     */
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
