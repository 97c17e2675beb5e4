/*
 * What ItemPresenter hands its view: a loaded version, a loaded notification, or an error code.
 */
package app.video.presenter;

import com.dream.magic.callvideo.model.ItemNotification;
import com.dream.magic.callvideo.model.ItemVersion;

public interface ItemListener2 {
    void onVersion(ItemVersion version);

    void onError(int code);
    void onNotification(ItemNotification notification);
}
