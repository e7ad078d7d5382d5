/*
 * Runnable that copies the shared session cookie into the activity's cookie manager, for both the
 * page URL and the transaction menu URL, and then loads the page in the given web view.
 */
package com.obderia.nbbank.index;

import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.obderia.base.SessionManager;
import com.obderia.base.UrlConfig;

import org.apache.http.cookie.Cookie;

final class CookieLoader implements Runnable {
    final IndexActivity activity;
    private final String url;
    private final WebView webView;

    CookieLoader(IndexActivity activity, String url, WebView webView) {
        this.activity = activity;
        this.url = url;
        this.webView = webView;
    }

    public final void run() {
        Cookie cookie = SessionManager.cookie;
        // Without a cookie or a URL the cookie step is skipped, but the page load below still
        // runs.
        if (cookie != null && this.url != null) {
            // Builds name=value; domain=domain. For example, name s, value v and domain d give
            // "s=v; domain=d".
            String sessionCookie = new StringBuilder(String.valueOf(cookie.getName())).append("=").append(cookie.getValue())
                    .append("; domain=").append(cookie.getDomain()).toString();
            this.activity.cookieManager.setCookie(this.url, sessionCookie);
            this.activity.cookieManager.setCookie(UrlConfig.getMenuUrl("TRANSACTION_URL"), sessionCookie);
            CookieSyncManager.getInstance().sync();
        }
        this.webView.loadUrl(this.url);
    }
}
