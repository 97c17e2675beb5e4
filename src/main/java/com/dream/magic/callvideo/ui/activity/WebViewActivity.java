/*
 * Activity form of the more page: it inflates its own layout, points the WebView at the configured
 * address and keeps link navigation inside that WebView.
 */
package com.dream.magic.callvideo.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dream.magic.callvideo.youtubebabycall.R;

/**
 * Shows the "more" page, whose address is the more_page_url setting.
 */
public final class WebViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebView webView = findViewById(R.id.web_view);
        // Links open inside this view instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // The page loads again each time onCreate runs, for example after a rotation.
        webView.loadUrl(getString(R.string.more_page_url));
    }
}
