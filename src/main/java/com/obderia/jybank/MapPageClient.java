package com.obderia.jybank;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MapPageClient extends WebViewClient
{
    final MapLoadThread loadThread;
    private final String script;

    MapPageClient(MapLoadThread loadThread, String script)
    {
        super();
        this.loadThread = loadThread;
        this.script = script;
    }

    /**
     * After the page loads, injects the showMap call and then asks mapHandler for message 1 one
     * second later.
     */
    @Override
    public final void onPageFinished(WebView view, String url)
    {
        loadThread.activity.webView.loadUrl(script);
        loadThread.activity.mapHandler.sendEmptyMessageDelayed(1, 1000L);
    }
}
