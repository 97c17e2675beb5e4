package app.video.presenter;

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
 * Does the same YouTube loading as YoutubePresenter, without the item video request.
 */
public final class VideoPresenter extends BasePresenter<VideoLoadListener> {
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


    private c_2<YoutubeResponse> createYoutubeObserver() {
        return new c_2<YoutubeResponse>() {
            @Override
            public final void a(YoutubeResponse response) {
                VideoLoadListener view = getView();
                // A result that arrives after the view is gone is dropped.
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
                // The error path has no such check, so a view must be attached when an error
                // arrives.
                VideoLoadListener view = getView();
                view.onError(1);
                subscription = null;
            }
        };
    }

    public void detach() {
        // Handles the container first, then the latest subscription unless its h() check is true.
        // The field always ends null.
        disposables.d();
        if (subscription != null && !subscription.h()) {
            subscription.e();
        }
        subscription = null;
    }



    public final void loadYoutube(String keyId) {
        n request = new n();

        request.o("key_id", keyId);
        // The token and type come from ApiKeys, not from the caller.
        request.o("access_token", ApiKeys.Companion.getYoutubeApiKey());
        request.o("type", ApiKeys.Companion.getChannelKey());

        subscription = api.getYoutubeData(request)
                .k(observeScheduler)
                .d(subscribeScheduler).h(createYoutubeObserver(), createErrorObserver());

        disposables.b(subscription);

    }
}
