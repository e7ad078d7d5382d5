/*
 * Routes links for the WebView that hosts mall pages. Phone links go to the system, and a
 * session-error URL only prompts a re-login and stops. Protected pages open the login screen when
 * the user is not logged in. Other URLs outside the mall path also start the index activity, while
 * every allowed URL gets the base parameter when the session needs one and is loaded here with the
 * session cookie copied in. When a page finishes, cookies are copied after a login page and a
 * JavaScript hook runs: buildBaseParam when the session needs base parameters, init otherwise.
 * Dialogs and activities use the context given to the one-argument constructor.
 */
package com.obderia.nbbank.web;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obderia.base.SessionManager;
import com.obderia.base.UrlConfig;

import org.apache.http.cookie.Cookie;

import java.util.Locale;

/**
 * 
 * 自定义PageWebViewClient
 * 
 */
public final class PageWebViewClient extends WebViewClient {
	Context context;
	public static String decodeUrl = null;

	private ProgressDialog progressDialog;
	private Handler handler = new Handler();
	private AlertDialog.Builder dialogBuilder;

	public PageWebViewClient() {
	}

	public PageWebViewClient(final Context context) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);

		this.context = context;

		// 建立提示框
		dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setTitle("系统提示");

		// The confirm button only closes the error dialog.
		dialogBuilder.setPositiveButton("确定", new PageDismissListener(this));
	}

	/**
	 * 网页加载完成操作
	 */
	@Override
	public final void onPageFinished(WebView view, String url) {

		// parse cookie from cookiemanager
		if (url.indexOf("login") != -1) {
			// For any URL containing "login", the cookies the WebView holds for that page are set
			// again under the transaction URL.
			CookieManager cookieManager = CookieManager.getInstance();
			String value = cookieManager.getCookie(url);
			cookieManager.setCookie(
					UrlConfig.getMenuUrl("TRANSACTION_URL"), value);
		}

		super.onPageFinished(view, url);

		// 设置网页参数
		SessionManager sessionManager = SessionManager.getInstance();

		// The session's page-parameter state is reset before the injection. The base parameter is
		// placed inside single quotes as a JavaScript string argument.
		if (sessionManager.needsBaseParam()) {
			sessionManager.resetPageParamState();
			view.loadUrl("javascript:buildBaseParam('"
					+ sessionManager.getBaseParam() + "')");
		} else {
			view.loadUrl("javascript:init();");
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
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {

		if (view.canGoBack()) {
			view.goBack();
		} else {
			view.loadDataWithBaseURL("about:blank",
					"<html><head></head><body>网络联接有问题</body></html>",
					"text/html", "utf-8", null);
		}

		// Error codes not listed here keep the "unknown error" message.
		String errorString = "未知错误";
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
		dialogBuilder.show();
	}

	@Override
	public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		return false;
	}

	/**
	 * 重写网页拦截操作 根据网页URL做出相应决策
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {

		// ~ 拨打电话
		if (url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			context.startActivity(intent);
		} else {
			// 会话过期时跳转至登陆画面
			if (url.indexOf("sessionError") > 0 || url.indexOf("sessionOnLineError") > 0) {
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
						context);
				alertBuilder.setTitle("会话超时");
				alertBuilder.setMessage("是否重新登陆?");
				alertBuilder.setPositiveButton("确定", new PageReloginListener(this));
				alertBuilder.setNegativeButton("取消", new PageCancelListener(this));
				alertBuilder.show();
				// Returns at once, so for a session-error URL no login, cookie or load step runs.
				return true;
			}

			//get session cookie
			Cookie cookie = SessionManager.cookie;
			CookieSyncManager.createInstance(context);
			CookieManager cookieManager = CookieManager.getInstance();

			//~ 登陆操作
			SessionManager session = SessionManager.getInstance();
			// The login screen opens when the user is not logged in and the URL contains one of
			// these markers past index 0. It receives the URL as direct_url, and the page is not
			// loaded here.
			if (!session.isLoggedIn() &&
					(url.indexOf("cardInfo") > 0
							|| url.indexOf("acctInfo") > 0 // 我的账户
							|| url.indexOf("instalment") > 0 // 我要分期
							|| (url.indexOf("nbbanklogin") > 0 && !session
									.isLoggedIn()))) {
				Intent intent = new Intent("com.obderia.nbbank.login.SlideActivity");
				intent.putExtra("direct_url", url);
				context.startActivity(intent);

			} else {

				// 非商城页面跳转至首页
				if (url.indexOf("/mall/") <= 0) {
					// The test is true for every URL that lacks "/mall/" and for one that starts
					// with it. Such URLs open the index activity with directUrl, and execution
					// still falls through, so the URL also loads in this view.
					Intent intent = new Intent("com.obderia.nbbank.index.IndexActivity");
					intent.putExtra("directUrl", url);
					context.startActivity(intent);
				}

				// 设置base参数
				if (session.needsBaseParam()) {
					// For example, "p?x=1" becomes "p?x=1&base=B" and "p" becomes "p?base=B",
					// where B is session.getBase().
					if (url.indexOf("?") != -1) {
						url = url + "&base=" + session.getBase();

					} else {
						url = url + "?base=" + session.getBase();
					}
				}

				//~ 确保一定有session cookie
				if (cookie != null && matchesCookieDomain(url, cookie.getDomain())) {
					// The stored cookie is copied only when the URL's host falls inside the
					// cookie's domain. It is written as "name=value; domain=d" and then synced.
					String cookieHeader = cookie.getName() + "=" + cookie.getValue() 
							+ "; domain=" + cookie.getDomain();
					cookieManager.setCookie(url, cookieHeader);
					CookieSyncManager.getInstance().sync();
				}

				view.requestFocus();
				view.loadUrl(url);

			}
		}

		// Always true, so the WebView never navigates by itself; every load goes through loadUrl.
		return true;

	}

	/**
	 * Returns true when the URL's host equals the cookie domain, after one leading dot is removed,
	 * or ends with "." plus that domain. Both are compared in lower case. A null URL, domain or
	 * host gives false, and so does an empty domain.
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
