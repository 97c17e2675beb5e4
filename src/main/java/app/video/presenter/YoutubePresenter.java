package app.video.presenter;

import com.dream.magic.callvideo.model.ItemVideoResponse;
import com.dream.magic.callvideo.model.YoutubeResponse;
import com.dream.magic.callvideo.server.BasePresenter;
import com.dream.magic.callvideo.server.api.VideoApi;
import com.dream.magic.callvideo.server.api.adapter.ApiClient;
import com.google.gson.n;

import app.call.ApiKeys;
import e.a.h_2;
import e.a.k.a;
import e.a.k.b_2;
import e.a.m.c_2;

/**
 * Loads item video data and YouTube data for the attached view. The field subscription tracks only
 * the most recent request.
 */
public final class YoutubePresenter extends BasePresenter<VideoLoadListener> {

    private VideoApi api;
    private a disposables;
    private b_2 subscription;
    private h_2 observeScheduler;
    private h_2 subscribeScheduler;

    {
        api = ApiClient.Companion.getInstance();
        observeScheduler = e.a.p.a.a();
        subscribeScheduler = e.a.j.b.a.a();
        disposables = new a();
    }


    private c_2<ItemVideoResponse> createVideoObserver() {
        return new c_2<ItemVideoResponse>() {
            @Override
            public final void a(ItemVideoResponse response) {
                // getView() is used without a null check, so a view must be attached when this
                // result arrives.
                VideoLoadListener view = getView();
                view.onItemVideoLoaded(response);
                // Clearing the field after delivery means detach only handles a request that has
                // not finished.
                subscription = null;
            }
        };
    }

    private c_2<YoutubeResponse> createYoutubeObserver() {
        return new c_2<YoutubeResponse>() {
            @Override
            public final void a(YoutubeResponse response) {
                VideoLoadListener view = getView();
                if (view != null) {
                    view.onYoutubeLoaded(response);
                }

                subscription = null;
            }
        };
    }
    public final c_2<Throwable> createErrorObserver() {
        return new c_2<Throwable>() {
            @Override
            public final void a(Throwable error) {
                // A view must also be attached when an error arrives, because there is no null
                // check here.
                VideoLoadListener view = getView();
                view.onError(1);
                subscription = null;
            }
        };
    }

    /**
     * Handles the whole container first, then the latest subscription unless its h() check is
     * true. The field always ends null.
     */
    public void detach() {
        disposables.d();
        if (subscription != null && !subscription.h()) {
            subscription.e();
        }
        subscription = null;
    }


    /**
     * params needs at least two values, type then member. Fewer throw
     * ArrayIndexOutOfBoundsException before any request is made.
     */
    public void loadItemVideo(String... params) {
        n request = new n();

        request.o("type", params[0]);
        request.o("member", params[1]);

        subscription = api.getVideoData(request)
                .k(observeScheduler)
                .d(subscribeScheduler).h(createVideoObserver(), createErrorObserver());

        // Every request goes into disposables. A new load overwrites subscription even if the
        // previous one is still running.
        disposables.b(subscription);
    }


    public final void loadYoutube(String keyId) {
        n request = new n();

        request.o("key_id", keyId);
        // The access token and type come from ApiKeys, never from the caller.
        request.o("access_token", ApiKeys.Companion.getYoutubeApiKey());
        request.o("type", ApiKeys.Companion.getChannelKey());

        subscription = api.getYoutubeData(request)
                .k(observeScheduler)
                .d(subscribeScheduler).h(createYoutubeObserver(), createErrorObserver());

        disposables.b(subscription);

    }
}
