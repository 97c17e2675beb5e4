/*
 * Loads two kinds of data through VideoApi for a VideoLoadListener: item videos keyed by a type
 * and a member, and YouTube data for a key id with the access token and type from ApiKeys. Each
 * request runs on an IO thread and is observed on the Android main thread. It is tracked both in
 * disposables and as the latest subscription, which the observers reset to null. detach stops any
 * request still running.
 */
package app.video.presenter;

import com.dream.magic.callvideo.model.ItemVideoResponse;
import com.dream.magic.callvideo.model.YoutubeResponse;
import com.dream.magic.callvideo.server.BasePresenter;
import com.dream.magic.callvideo.server.api.VideoApi;
import com.dream.magic.callvideo.server.api.adapter.ApiClient;
import com.google.gson.JsonObject;

import app.call.ApiKeys;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class YoutubePresenter extends BasePresenter<VideoLoadListener> {

    private VideoApi api;
    private CompositeDisposable disposables;
    private Disposable subscription;
    private Scheduler observeScheduler;
    private Scheduler subscribeScheduler;

    {
        api = ApiClient.ClientAccessor.getService();
        subscribeScheduler = Schedulers.io();
        observeScheduler = AndroidSchedulers.mainThread();
        disposables = new CompositeDisposable();
    }


    private Consumer<ItemVideoResponse> createVideoObserver() {
        return new Consumer<ItemVideoResponse>() {
            @Override
            public final void accept(ItemVideoResponse response) {
                VideoLoadListener view = getView();
                // Used without a null check, unlike the YouTube observer below, so a view must be
                // attached when an item video arrives.
                view.onItemVideoLoaded(response);
                subscription = null;
            }
        };
    }

    private Consumer<YoutubeResponse> createYoutubeObserver() {
        return new Consumer<YoutubeResponse>() {
            @Override
            public final void accept(YoutubeResponse response) {
                VideoLoadListener view = getView();
                if (view != null) {
                    view.onYoutubeLoaded(response);
                }

                subscription = null;
            }
        };
    }
    public final Consumer<Throwable> createErrorObserver() {
        return new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                VideoLoadListener view = getView();
                // Shared by both loads, so the view gets code 1 for either failure and cannot tell
                // them apart.
                view.onError(1);
                subscription = null;
            }
        };
    }

    /**
     * Handles the whole container first, then the latest subscription unless its isDisposed() check is
     * true. The field always ends null.
     */
    public void detach() {
        disposables.clear();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = null;
    }


    public void loadItemVideo(String... params) {
        JsonObject request = new JsonObject();

        // params[0] is the type and params[1] the member. Fewer than two arguments throw
        // ArrayIndexOutOfBoundsException before any request, and extra ones are ignored.
        request.addProperty("type", params[0]);
        request.addProperty("member", params[1]);

        subscription = api.getVideoData(request)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler).subscribe(createVideoObserver(), createErrorObserver());

        // Kept in the container so detach can dispose it even after a later load replaces
        // subscription.
        disposables.add(subscription);
    }


    public final void loadYoutube(String keyId) {
        JsonObject request = new JsonObject();

        // Unlike VideoPresenter.loadYoutube, this request carries no pageToken.
        request.addProperty("key_id", keyId);
        request.addProperty("access_token", ApiKeys.companion.getYoutubeApiKey());
        request.addProperty("type", ApiKeys.companion.getChannelKey());

        subscription = api.getYoutubeData(request)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler).subscribe(createYoutubeObserver(), createErrorObserver());

        disposables.add(subscription);

    }
}
