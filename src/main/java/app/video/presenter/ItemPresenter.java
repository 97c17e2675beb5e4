/*
 * Fetches version and notification data through VideoApi and passes each result to the attached
 * ItemListener2. Each load runs on an IO thread and is observed on the Android main thread. Its
 * Disposable is kept in disposables, while subscription holds the latest one. Each observer clears
 * subscription when it finishes, and detach disposes whatever is still running.
 */
package app.video.presenter;

import com.dream.magic.callvideo.model.ItemNotificationResponse;
import com.dream.magic.callvideo.model.ItemVersionResponse;
import com.dream.magic.callvideo.server.BasePresenter;
import com.dream.magic.callvideo.server.api.VideoApi;
import com.dream.magic.callvideo.server.api.adapter.ApiClient;

import java.util.Objects;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class ItemPresenter extends BasePresenter<ItemListener2> {

    private VideoApi api;
    private CompositeDisposable disposables;
    private Disposable subscription;
    private Scheduler observeScheduler;
    private Scheduler subscribeScheduler;

    {
        // An instance initializer runs before any constructor body, so the API, schedulers and
        // container are set before a load can start.
        api = ApiClient.ClientAccessor.getService();
        subscribeScheduler = Schedulers.io();
        // Results come back on the main thread, so the view callbacks may touch the UI.
        observeScheduler = AndroidSchedulers.mainThread();
        disposables = new CompositeDisposable();
    }

    public final Consumer<Throwable> createErrorObserver() {
        return new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                ItemListener2 view = getView();
                // Every failure is reported as code 1, whatever the Throwable. The view is used
                // without a null check, so one must be attached when the error arrives.
                view.onError(1);
                subscription = null;
            }
        };
    }

    public final Consumer<ItemVersionResponse> createVersionObserver() {
        return new Consumer<ItemVersionResponse>() {
            @Override
            public final void accept(ItemVersionResponse response) {
                ItemListener2 view = getView();
                // requireNonNull throws NullPointerException if the response has no version,
                // rather than passing null on to the view.
                view.onVersion(Objects.requireNonNull(response.getVersion()));
                subscription = null;
            }
        };
    }
    public final Consumer<ItemNotificationResponse> createNotificationObserver() {
        return new Consumer<ItemNotificationResponse>() {
            @Override
            public final void accept(ItemNotificationResponse response) {
                ItemListener2 view = getView();
                view.onNotification(Objects.requireNonNull(response.getNotification()));
                subscription = null;
            }
        };
    }

    /**
     * Disposes every load still on its way, so none reaches a view that has gone.
     */
    public void detach() {
        // clear disposes and empties the container but leaves it usable, so loads started after
        // detach still work.
        disposables.clear();
        subscription = null;
    }

    public void loadNotifications(String... params) {
        subscription = api.checkNotification().subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler).subscribe(createNotificationObserver(), createErrorObserver());

        // A load started before the previous one finishes replaces subscription, while disposables
        // keeps both until detach.
        disposables.add(subscription);
    }

    public void loadVersions(String... params) {
        subscription = api.checkVersion().subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler).subscribe(createVersionObserver(), createErrorObserver());

        disposables.add(subscription);
    }
}
