package app.video.presenter;

import com.dream.magic.callvideo.model.ItemNotificationResponse;
import com.dream.magic.callvideo.model.ItemVersionResponse;
import com.dream.magic.callvideo.server.BasePresenter;
import com.dream.magic.callvideo.server.api.VideoApi;
import com.dream.magic.callvideo.server.api.adapter.ApiClient;

import java.util.Objects;

import e.a.h_2;
import e.a.k.a;
import e.a.k.b_2;
import e.a.m.c_2;

/**
 * Fetches version and notification data for the attached view. Only the latest request is kept in
 * subscription.
 */
public final class ItemPresenter extends BasePresenter<ItemListener2> {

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

    public final c_2<Throwable> createErrorObserver() {
        return new c_2<Throwable>() {
            @Override
            public final void a(Throwable error) {
                ItemListener2 view = getView();
                // The view is used without a null check, so one must be attached whenever a result
                // or error arrives.
                view.onError(1);
                subscription = null;
            }
        };
    }

    public final c_2<ItemVersionResponse> createVersionObserver() {
        return new c_2<ItemVersionResponse>() {
            @Override
            public final void a(ItemVersionResponse response) {
                ItemListener2 view = getView();
                // requireNonNull throws NullPointerException when the response has no version, and
                // onVersion is then not called.
                view.onVersion(Objects.requireNonNull(response.getVersion()));
                subscription = null;
            }
        };
    }
    public final c_2<ItemNotificationResponse> createNotificationObserver() {
        return new c_2<ItemNotificationResponse>() {
            @Override
            public final void a(ItemNotificationResponse response) {
                ItemListener2 view = getView();
                // Likewise, a response without a notification throws here instead of reaching the
                // listener.
                view.onNotification(Objects.requireNonNull(response.getNotification()));
                subscription = null;
            }
        };
    }

    /**
     * params is ignored because the request takes no arguments.
     */
    public void loadNotifications(String... params) {
        subscription = api.checkNotification().k(observeScheduler)
                .d(subscribeScheduler).h(createNotificationObserver(), createErrorObserver());

        // A load started before the previous one finishes replaces subscription, while disposables
        // keeps both.
        disposables.b(subscription);
    }

    public void loadVersions(String... params) {
        subscription = api.checkVersion().k(observeScheduler)
                .d(subscribeScheduler).h(createVersionObserver(), createErrorObserver());

        disposables.b(subscription);
    }
}
