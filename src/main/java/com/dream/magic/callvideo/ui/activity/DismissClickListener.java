/*
 * Dismisses the given dialog on click; used where a dialog button's own listener is replaced.
 */
package com.dream.magic.callvideo.ui.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

final class DismissClickListener implements View.OnClickListener {
    final AlertDialog dialog;

    DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
