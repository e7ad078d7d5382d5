/*
 * Routes every link in a banking WebView. Phone links go to the system, session-error URLs prompt
 * a re-login, and known share URLs open a share activity. Protected pages open the login screen
 * when the user is not logged in, and every other link loads in the same view after the stored
 * session cookie is copied into the WebView cookie store. When a login page finishes loading, its
 * cookies are copied to the transaction URL. A load error goes back or shows a blank message page,
 * then opens an error dialog. The listener classes read the context set by the one-argument
 * constructor to start activities; the no-argument constructor leaves the context and
 * dialogBuilder null.
 */
package com.obderia.nbbank.web;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obderia.base.SessionManager;
import com.obderia.base.UrlConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

import org.apache.http.cookie.Cookie;

/**
 * 自定义CallWebViewClient
 *
 */
public final class CallWebViewClient extends WebViewClient {
	Context context;
	/**
	 * Static, so the last decoded share target is shared by all instances and kept between calls.
	 */
	public static String sharedValue = null;

	private ProgressDialog progressDialog;
	private Handler handler = new Handler();
	private AlertDialog.Builder dialogBuilder;

	public CallWebViewClient() {
	}

	public CallWebViewClient(final Context context) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);

		this.context = context;

		// 建立提示框
		dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setTitle("系统提示");
		// The confirm button only closes the error dialog.
		dialogBuilder.setPositiveButton("确定", new CallDismissListener(this));
	}

	/**
	 * 网页加载完成操作
	 */
	@Override
	public final void onPageFinished(WebView view, String url) {

		// parse cookie from cookiemanager
		if (url.indexOf("login") != -1) {
			// For any URL containing "login", the cookies the WebView holds for that page are set
			// again under the transaction URL, so that host receives the same session.
			CookieManager cookieManager = CookieManager.getInstance();
			String value = cookieManager.getCookie(url);
			cookieManager.setCookie(
					UrlConfig.getMenuUrl("TRANSACTION_URL"), value);
		}

		super.onPageFinished(view, url);
		// Turns automatic image loading back on once a page has finished loading, if it was off.
		if (!view.getSettings().getLoadsImagesAutomatically()) {
			view.getSettings().setLoadsImagesAutomatically(true);
		}
		view.requestFocus();

	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	/**
	 * 网页加载出错操作
	 */
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

		// 判断是否能够返回
		if (view.canGoBack()) {
			// Returns to the previous page when there is history; otherwise it replaces the view's
			// content with a short error page.
			view.goBack();
		} else {
			view.loadDataWithBaseURL("about:blank",
					"<html><head></head><body>网络联接有问题</body></html>", "text/html", "utf-8", null);
		}

		// 弹出错误提示框
		String errorString = "网络连接错误，请稍后重试！";
		// Error codes not listed here keep the generic retry message.
		switch (errorCode) {
		case ERROR_TIMEOUT:
			errorString = "网络连接超时";
			break;
		case ERROR_BAD_URL:
			errorString = "URL 格式错误";
			break;
		case ERROR_PROXY_AUTHENTICATION:
			errorString = "用户代理验证失败";
			break;
		case ERROR_HOST_LOOKUP:
			errorString = "服务器绑定或代理失败";
			break;
		case ERROR_CONNECT:
			errorString = "连接服务器失败";
			break;
		case ERROR_AUTHENTICATION:
			errorString = "用户认证失败";
			break;
		}
		dialogBuilder.setMessage(errorString);
		// The builder is reused, so each error opens a new dialog that shows only the latest
		// message.
		dialogBuilder.show();
	}

	@Override
	public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		return false;
	}

	@Override
	public final void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		// Cancelling means a page with an invalid certificate is never loaded.
		handler.cancel();// 拒绝无效证书
	}

	/**
	 * 重写网页拦截操作 根据网页URL做出相应决策
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {

		// ~ 拨打电话
		if (url.startsWith("tel:")) {
			// The tel: link is handed to the system. The method still returns true, so the WebView
			// does not try to load the link.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			context.startActivity(intent);
		} else {

			// 会话过期时跳转至登陆画面
			if (url.indexOf("sessionError") > 0 || url.indexOf("sessionOnLineError") > 0) {
				// Matches only past index 0. This branch does not return, so the share and login
				// checks below still run and the URL may still load behind the dialog.
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
				alertBuilder.setTitle("会话超时");
				alertBuilder.setMessage("是否重新登陆?");
				alertBuilder.setPositiveButton("确定", new CallReloginListener(this));
				alertBuilder.setNegativeButton("取消", new CallCancelListener(this));
				alertBuilder.show();
			}

			// ~ 分享操作
			if (url.indexOf("service.weibo.com/share/mobile.php") > 0 ||
					url.indexOf("share.v.t.qq.com") > 0 ||
					url.indexOf("pt.3g.qq.com/s") > 0) {
				Intent intent;

				// get share base url
				int pos = url.indexOf("url=");
				String shareUrl;
				// Everything after "url=" is taken, including any later parameters. For example,
				// "url=x%2Fy&k=v" gives "x/y&k=v" after decoding. If there is no "url=",
				// sharedValue keeps its earlier value.
				if (pos > 0) {
					shareUrl = url.substring(pos + "url=".length());
					try {
						shareUrl = URLDecoder.decode(shareUrl, "UTF-8");
						sharedValue = shareUrl;
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();

					}
				}
				// 拼接一条分享记录url
				intent = new Intent("com.obderia.nbbank.mall.ShareActivity");
				// direct_url carries the full share URL, and decode_url carries the decoded
				// target.
				intent.putExtra("direct_url", url);
				intent.putExtra("decode_url", sharedValue);
				intent.putExtra("title", "分享");

				context.startActivity(intent);
				return true;
			}

			//~ 登陆操作
			Cookie cookie = SessionManager.cookie;
			CookieSyncManager.createInstance(context);
			CookieManager cookieManager = CookieManager.getInstance();

			SessionManager session = SessionManager.getInstance();
			// The login screen opens when the user is not logged in and the URL contains one of
			// these markers past index 0. It receives the requested URL as direct_url, and the
			// page is not loaded here.
			if (!session.isLoggedIn() &&
					(url.indexOf("cardInfo") > 0
					|| url.indexOf("acctInfo") > 0 // 我的账户
					|| url.indexOf("instalment") > 0 // 我要分期
					|| (url.indexOf("nbbanklogin") > 0 && !session.isLoggedIn()))) {
				Intent intent = new Intent("com.obderia.nbbank.login.SlideActivity");
				intent.putExtra("direct_url", url);
				context.startActivity(intent);

			} else {

				// ~ 确保一定有session cookie
				if (cookie != null && matchesCookieDomain(url, cookie.getDomain())) {
					// The stored cookie is copied only when the URL's host falls inside the
					// cookie's domain. It is written as "name=value; domain=d" and then synced.
					String cookieHeader = cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain();
					cookieManager.setCookie(url, cookieHeader);
					CookieSyncManager.getInstance().sync();
				}

				view.requestFocus();
				// A logged-out user gets OS_TYPE appended with the correct separator. For example,
				// "p?a=1" becomes "p?a=1&OS_TYPE=android", and "p" becomes "p?OS_TYPE=android".
				if (!session.isLoggedIn()) {
					if (url.indexOf("?") != -1) {
						url += "&OS_TYPE=android";

					} else {
						url += "?OS_TYPE=android";
					}
				}
				view.loadUrl(url);
			}
		}

		// Always true, so the WebView never navigates by itself; every load goes through loadUrl
		// above.
		return true;
	}

	/**
	 * Returns true when the URL's host is the cookie domain or one of its subdomains, compared
	 * case-insensitively after one leading dot is removed. For example, with ".Example.com", the
	 * host "a.example.com" matches but "xexample.com" does not, because the suffix must follow a
	 * dot. A null URL, domain or host gives false, and so does a domain that is empty once the dot
	 * is removed.
	 */
	private static boolean matchesCookieDomain(String url, String domain) {
		if (url == null || domain == null) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		host = host.toLowerCase(Locale.US);
		String cookieDomain = domain.toLowerCase(Locale.US);
		if (cookieDomain.startsWith(".")) {
			cookieDomain = cookieDomain.substring(1);
		}
		if (cookieDomain.length() == 0) {
			return false;
		}
		return host.equals(cookieDomain) || host.endsWith("." + cookieDomain);
	}

}
