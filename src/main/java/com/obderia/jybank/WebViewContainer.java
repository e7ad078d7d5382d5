/*
 * Holds a WebView, a dialog builder, a context and a Handler.
 */
package com.obderia.jybank;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

public final class WebViewContainer {
    private Handler handler;
    private AlertDialog.Builder builder;
    private Context context;
    public WebView webView;

    public WebViewContainer(WebView webView,
            AlertDialog.Builder builder, Context context) {
        // new Handler() binds to the current thread's Looper, so construct this on a Looper thread
        // such as the main thread.
        this.handler = new Handler();
        this.builder = builder;
        this.webView = webView;
        this.context = context;
    }
}
