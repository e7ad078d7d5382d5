/*
 * WebView client for SafeActivity. It keeps every link inside the same view and hides the owner's
 * progress indicator when a page finishes. On a load error it goes back or shows a short error
 * page, then reports the error through the owner's shared dialog builder.
 */
package com.obderia.jybank;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SafeWebViewClient extends WebViewClient {
    final SafeActivity owner;

    SafeWebViewClient(SafeActivity safeActivity) {
        this.owner = safeActivity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.owner.hideProgress();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        String message;
        // Going back keeps the last working page on screen; with no history, a blank page with a
        // connection-problem notice replaces the failed one.
        if (view.canGoBack()) {
            view.goBack();
        } else {
            view.loadDataWithBaseURL("about:blank", "<html><head></head><body>网络联接有问题</body></html>", "text/html", "utf-8", null);
        }
        // Any other code is shown as a number.
        switch (errorCode) {
            // Codes match WebViewClient's ERROR_ constants; for example, ERROR_TIMEOUT shows the
            // timeout text.
            case ERROR_BAD_URL:
                message = "URL 格式错误";
                break;
            case ERROR_TIMEOUT:
                message = "网络连接超时";
                break;
            case ERROR_CONNECT:
                message = "连接服务器失败";
                break;
            case ERROR_PROXY_AUTHENTICATION:
                message = "用户代理验证失败";
                break;
            case ERROR_AUTHENTICATION:
                message = "用户认证失败";
                break;
            case ERROR_HOST_LOOKUP:
                message = "服务器绑定或代理失败";
                break;
            default:
                message = new StringBuilder("网络错误码：").append(errorCode).toString();
                break;
        }
        // The same builder is reused, so each error replaces the previous message before show
        // opens a dialog.
        this.owner.dialogBuilder.setMessage(message);
        this.owner.dialogBuilder.show();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps every link in this view rather than
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }
}
