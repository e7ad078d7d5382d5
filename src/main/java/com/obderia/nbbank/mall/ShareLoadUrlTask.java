package com.obderia.nbbank.mall;

import android.webkit.WebView;

/**
 * A Runnable that loads one fixed URL into a WebView when run. ShareActivity posts it to the view
 * so that the load begins from the view's message queue after onCreate.
 */
final class ShareLoadUrlTask implements Runnable {
    final ShareActivity activity;
    private final WebView view;
    private final String url;

    ShareLoadUrlTask(ShareActivity activity, WebView view,
            String url) {
        this.activity = activity;
        this.view = view;
        this.url = url;
    }

    public final void run() {
        view.loadUrl(url);
    }
}
