package com.obderia.nbbank.mall;

import android.webkit.WebView;

final class ShareLoadUrlTask implements Runnable {
    final ShareActivity activity;
    private final WebView view;
    private final String url;

    ShareLoadUrlTask(ShareActivity paramMallActivity, WebView paramWebView,
            String paramString) {
        activity = paramMallActivity;
        view = paramWebView;
        url = paramString;
    }

    public final void run() {
        view.loadUrl(url);
    }
}
