/*
 * Call screen opened by AlarmService. It builds its views in onCreate from the video-call layout
 * and can play a chosen video in place. It can also hand a YouTube id to
 * YoutubeVideoCallViewActivity, along with the contact flag, member, call name and image it was
 * launched with.
 */
package com.dream.magic.callvideo.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import app.call.AppConstants;

import com.dream.magic.callvideo.model.ItemVideo;
import com.dream.magic.callvideo.youtubebabycall.R;

import kotlin.jvm.internal.Intrinsics;

public final class CallCommingActivity extends CallFragmentActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_video_call;
    }

    public final void openVideo(ItemVideo video) {
        Intrinsics.checkNotNullParameter(video, "video");
        playVideo(video);
    }

    public final void openYoutubeView(String videoId) {
        // Copied from this screen's own launch intent so the next screen shows the same caller;
        // absent values pass on as false or null.
        boolean isContact = getIntent().getBooleanExtra(AppConstants.companion.getIsContactKey(), false);
        String member = getIntent().getStringExtra(AppConstants.companion.getMemberKey());
        String nameCall = getIntent().getStringExtra(AppConstants.companion.getNameCallKey());
        String image = getIntent().getStringExtra(AppConstants.companion.getImageKey());
        Intent intent = new Intent(this, YoutubeVideoCallViewActivity.class);
        intent.putExtra(AppConstants.companion.getIntentVideoIdKey(), videoId);
        intent.putExtra(AppConstants.companion.getIsContactKey(), isContact);
        intent.putExtra(AppConstants.companion.getMemberKey(), member);
        intent.putExtra(AppConstants.companion.getNameCallKey(), nameCall);
        intent.putExtra(AppConstants.companion.getImageKey(), image);
        startActivity(intent);
        // Finishing drops this screen, so leaving the video does not return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViews(bundle);
    }
}
