/*
 * Activity base whose onCreate first lets the parent class finish its own creation, then calls the
 * subclass's initViews hook.
 */
package app.ui.base;

import android.os.Bundle;

import com.dream.magic.callvideo.server.BasePresenter;

public abstract class BaseActivity<T extends BasePresenter<?>> extends app.ui.base2.BaseActivity {

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
