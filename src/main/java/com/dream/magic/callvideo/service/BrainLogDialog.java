/*
 * Shows the lines kept by BrainLogger in a scrolling dialog that the user can't cancel. A fresh
 * dialog replays the shared log buffer. A recreated one restores the text it saved in its state
 * bundle under "log". appendLog adds lines live once the views exist, and show is ignored while
 * the dialog is already up.
 */
package com.dream.magic.callvideo.service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dream.magic.callvideo.youtubebabycall.R;

import java.util.ArrayList;

public class BrainLogDialog extends AppCompatDialogFragment {

    private TextView logView;
    private ScrollView scrollView;
    View contentView;
    /**
     * Set by show and cleared in onDismiss, so a second show before dismissal does nothing.
     */
    private boolean mIsShown = false;

    @Override
    public void onStart() {
        super.onStart();
        getDialog();
    }

    public void clearLog() {
        if (logView != null) {
            logView.setText("");
        }
    }

    public void restoreLog() {
        clearLog();
        // Loops over a copy of the shared list, so lines added during the replay can't disturb the
        // loop; getInstance throws if BrainLogger.setup never ran.
        for (String l : (ArrayList<String>) BrainLogger.getInstance().getLogs().clone()) {
            appendLog(l);
        }
    }

    public void dismissDialog(boolean animated) {
        final AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            // Clearing the dismiss message keeps a retained fragment's dialog from being dismissed
            // when only its view is torn down.
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mIsShown = false;
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_brain_log, null, false);
        logView = contentView.findViewById(R.id.log_text);
        scrollView = contentView.findViewById(R.id.log_scroll);

        // A recreated dialog shows the log it had; only a fresh one replays the buffered log.
        if (savedInstanceState != null) {
            logView.setText(savedInstanceState.getString("log"));
        } else {
            restoreLog();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(contentView);
        // Back presses and outside taps don't close it; it is closed from code, for example
        // through dismissDialog.
        setCancelable(false);
        return builder.create();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Show only once until dismissed
        if (mIsShown) {
            return;
        }
        super.show(manager,tag);
        mIsShown = true;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (logView != null) {
            bundle.putString("log", logView.getText().toString());
        }
        super.onSaveInstanceState(bundle);
    }

    public void appendLog(String l) {
        // Lines sent before onCreateDialog has set the views are dropped. After each line the view
        // scrolls to the bottom.
        if (logView != null) {
            logView.append(l + "\n");
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }
}
