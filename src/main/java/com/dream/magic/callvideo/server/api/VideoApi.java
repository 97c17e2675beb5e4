/*
 * Retrofit endpoint declarations for the video server. Each method sends a POST to a path relative
 * to the configured base URL and returns an RxJava Observable of the parsed response; the two data
 * calls send a JSON object as the request body.
 */
package com.dream.magic.callvideo.server.api;

import com.dream.magic.callvideo.model.ItemNotificationResponse;
import com.dream.magic.callvideo.model.ItemVersionResponse;
import com.dream.magic.callvideo.model.ItemVideoResponse;
import com.dream.magic.callvideo.model.YoutubeResponse;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VideoApi {
    @POST("check_version")
    Observable<ItemVersionResponse> checkVersion();

    @POST("check_notification")
    Observable<ItemNotificationResponse> checkNotification();

    @POST("get_data_video_member")
    Observable<ItemVideoResponse> getVideoData(@Body JsonObject body);

    @POST("youtube_api")
    Observable<YoutubeResponse> getYoutubeData(@Body JsonObject body);
}
