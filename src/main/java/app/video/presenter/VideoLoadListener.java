/*
 * Results a video view receives: an item-video response, a YouTube response, or an error code.
 */
package app.video.presenter;

import com.dream.magic.callvideo.model.ItemVideoResponse;
import com.dream.magic.callvideo.model.YoutubeResponse;

public interface VideoLoadListener {
    public void onItemVideoLoaded(ItemVideoResponse response);

    public void onError(int code);

    void onYoutubeLoaded(YoutubeResponse response);
}
