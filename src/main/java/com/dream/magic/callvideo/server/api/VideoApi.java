package com.dream.magic.callvideo.server.api;

import com.dream.magic.callvideo.model.ItemNotificationResponse;
import com.dream.magic.callvideo.model.ItemVersionResponse;
import com.dream.magic.callvideo.model.ItemVideoResponse;
import com.dream.magic.callvideo.model.YoutubeResponse;
import com.google.gson.n;

import e.a.e_2;

import l.s.l_2;

public interface VideoApi {
    @l_2("check_version")
    e_2<ItemVersionResponse> checkVersion();

    @l_2("check_notification")
    e_2<ItemNotificationResponse> checkNotification();

    @l_2("get_data_video_member")
    e_2<ItemVideoResponse> getVideoData(@l.s.a n body);

    @l_2("youtube_api")
    e_2<YoutubeResponse> getYoutubeData(@l.s.a n body);
}
