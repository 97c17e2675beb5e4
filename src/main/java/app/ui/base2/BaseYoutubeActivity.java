/*
 * Base YouTube player activity that holds one presenter of type T, set through setServer, and
 * calls setupViews right after the superclass onCreate returns.
 */
package app.ui.base2;

import android.os.Bundle;

import com.dream.magic.callvideo.server.BasePresenter;
import com.google.android.youtube.player.YouTubeBaseActivity;

public abstract class BaseYoutubeActivity<T extends BasePresenter<?>> extends YouTubeBaseActivity {

    private T server;

    protected final T getServer() {
        return this.server;
    }

    protected final void setServer(T server) {
        this.server = server;
    }

    protected abstract void setupViews();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setupViews();
    }
}
