/*
 * Bottom bar that slides in with a message and an optional undo action, then slides out after five
 * seconds and tells a listener whether undo was tapped. show resets the undone flag, the undo
 * click sets it, and the delayed callback reads it, so all three share that field on the main
 * thread.
 */
package com.dream.magic.callvideo.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dream.magic.callvideo.youtubebabycall.R;

public class SnackBar extends ConstraintLayout
{
    ConstraintLayout mainView;
    TextView descriptionText;
    TextView undoText;
    /**
     * Reset by show, set by an undo tap, and read when the bar hides.
     */
    boolean undone;

    public interface ResultListener
    {
        void onResult(boolean undoClicked);
    }

    /**
     * Slide duration in milliseconds; it is static, so changing it affects every SnackBar.
     */
    public static int animationDuration = 200;

    public SnackBar(Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void slideTo(int y) {
        // The view's property animator starts on its own, so no explicit start call is needed.
        mainView.animate().translationY(y).setDuration(animationDuration);
    }

    void initViews(Context context)
    {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_snack_bar, this);
        mainView = contentView.findViewById(R.id.mainView);
        descriptionText = contentView.findViewById(R.id.snackbar_description);
        undoText = contentView.findViewById(R.id.tv_undo);
        // A tap on the undo text is what the listener reports when the bar hides.
        undoText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                undone = true;
            }
        });
    }

    public void show(ResultListener listener) {
        // Cleared so that an undo tap from a previous showing is not reported again.
        undone = false;
        slideTo(0);

        // The callback is posted to the main looper, so the slide-out and the listener both run on
        // the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
        {
            @Override
            public void run() {
                // Moves the bar down by mainView's maximum height to push it out of view.
                slideTo(mainView.getMaxHeight());

                if (listener != null)
                    listener.onResult(undone);
            } }, 5000L); // hides after 5 seconds
    }

    public void setMessage(String message)
    {
        descriptionText.setText(message);
    }

    public void setTvUndoMessage(String message)
    {
        undoText.setText(message);
    }

    public void setUndoVisible(boolean visible)
    {
        // GONE also removes the undo text's space from the layout, unlike INVISIBLE.
        undoText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
