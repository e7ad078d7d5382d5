package com.obderia.nbbank.mall;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ShareChromeClient extends WebChromeClient {
    final ShareActivity activity;

    ShareChromeClient(ShareActivity paramMallActivity) {
        activity = paramMallActivity;
    }

    public final void onProgressChanged(WebView paramWebView, int paramInt) {
        if (paramInt == 100)
            activity.handler.sendEmptyMessage(1);
        super.onProgressChanged(paramWebView, paramInt);
    }
}
