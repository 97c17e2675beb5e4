/*
 * Each time the fragment's view is created, a new WebView starts over from the configured page, so
 * navigation done inside it is not kept when the view is recreated.
 */
package app.call.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.dream.magic.callvideo.youtubebabycall.R;

/**
 * The home screen's "more" page: a WebView showing the more_page_url setting.
 */
public final class WebViewFragment extends Fragment {

    /**
     * Called on an existing instance, it returns a separate new fragment with no arguments; the
     * receiver itself is not reused.
     */
    public final WebViewFragment newInstance() {
        return new WebViewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        WebView webView = view.findViewById(R.id.web_view);
        // Links open inside this view instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.more_page_url));
        return view;
    }
}
