/*
 * Asks VideoApi for YouTube data for a key id and page token and hands the reply to the attached
 * VideoLoadListener. The request runs on an IO thread and is observed on the Android main thread.
 * Its Disposable goes into disposables and into subscription, which the observers reset to null
 * when they finish. detach stops whatever is still running.
 */
package app.video.presenter;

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

public final class VideoPresenter extends BasePresenter<VideoLoadListener> {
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


    private Consumer<YoutubeResponse> createYoutubeObserver() {
        return new Consumer<YoutubeResponse>() {
            @Override
            public final void accept(YoutubeResponse response) {
                // A reply that arrives with no view attached is dropped, but subscription is still
                // cleared.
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
                // Every failure becomes code 1. The view is used without a null check, so one must
                // be attached when an error arrives.
                view.onError(1);
                subscription = null;
            }
        };
    }

    public void detach() {
        // Handles the container first, then the latest subscription unless its isDisposed() check is true.
        // The field always ends null.
        disposables.clear();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = null;
    }



    public final void loadYoutube(String keyId, String pageToken) {
        // Gson stores a null argument as JSON null rather than leaving the property out.
        JsonObject request = new JsonObject();

        request.addProperty("key_id", keyId);
        // Empty on a first load; a load-more names the page that the last reply gave.
        request.addProperty("pageToken", pageToken);
        // The access token and type come from ApiKeys, not from the caller.
        request.addProperty("access_token", ApiKeys.companion.getYoutubeApiKey());
        request.addProperty("type", ApiKeys.companion.getChannelKey());

        // Replacing subscription does not cancel a load already in flight, so both replies reach
        // the observers.
        subscription = api.getYoutubeData(request)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler).subscribe(createYoutubeObserver(), createErrorObserver());

        disposables.add(subscription);

    }
}
