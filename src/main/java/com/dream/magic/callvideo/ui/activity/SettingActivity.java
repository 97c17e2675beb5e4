/*
 * Shows the stored delay in a text field; on save, it parses the entry as whole seconds and writes
 * it through the shared PrefsManager.
 */
package com.dream.magic.callvideo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.call.PrefsManager;
import app.ui.base2.BaseActivity;

import com.dream.magic.callvideo.youtubebabycall.R;

/**
 * Edits the call delay: the seconds between choosing a contact and the incoming call.
 */
public final class SettingActivity extends BaseActivity implements View.OnClickListener {
    private EditText timeInput;
    private PrefsManager prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The shared instance is the one HomeFragment reads when it schedules a call.
        prefs = PrefsManager.companion.obtain(this);
        timeInput = findViewById(R.id.et_time_setting);
        // The field starts with the stored value, which reads as 1 while nothing has been saved.
        timeInput.setText(String.valueOf(prefs.getTimeSetting()));
        findViewById(R.id.bt_save).setOnClickListener(this);
    }

    /**
     * An empty or non-numeric entry shows a message and stores nothing.
     */
    @Override
    public void onClick(View view) {
        int seconds;
        try {
            // trim lets " 5 " save as 5. "5s", an empty field or a number beyond int range all
            // throw NumberFormatException.
            seconds = Integer.parseInt(timeInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            showToastRes(R.string.setting_invalid_time);
            return;
        }
        prefs.setTimeSetting(seconds);
        showToastRes(R.string.setting_saved);
    }
}
