package com.obderia.nbbank.index;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the Woyaodai WebView on the page it was first given.
 */
final class WoyaodaiWebViewClient extends WebViewClient {

    WoyaodaiWebViewClient(WoyaodaiActivity activity_) {
        activity = activity_;
    }

    // Every navigation request is swallowed, so the page never leaves its start URL.
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }

    final WoyaodaiActivity activity;
}
