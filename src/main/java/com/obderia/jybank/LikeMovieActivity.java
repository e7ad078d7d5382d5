/*
 * Opens the web page named by the "action_url" extra under a title bar with an empty, transparent
 * title and hidden right buttons; the left button is handled by LikeMovieFinishClickListener.
 * Before the page loads, onCreate registers the WebContainerView JavaScript interfaces, enables
 * JavaScript and the wide viewport, and picks a default zoom from screen density. When
 * SessionManager holds a session cookie, it is copied into the WebView CookieManager for the
 * transaction menu URL, and also for the page URL when that host falls inside the cookie domain.
 */
package com.obderia.jybank;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obderia.base.SessionManager;
import com.obderia.base.UrlConfig;
import com.obderia.nbbank.web.PageWebViewClient;
import com.brinevik.jybank.R;

import org.apache.http.cookie.Cookie;

import java.util.Locale;

public class LikeMovieActivity extends YTActivity {

	private WebView webView;
	Context context3;
	private Button rightButton, rightButton2, leftButton;
	private Button titleTextButton;
	private LinearLayout titleLayout;

	private int layoutId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		layoutId = R.layout.layout_enjoy_together_0;
		setContentView(layoutId);
		context3 = this;

		titleLayout = (LinearLayout) findViewById(R.id.content_title_layout);
		rightButton = (Button) findViewById(R.id.title_bar_right_button);
		rightButton2 = (Button) findViewById(R.id.title_bar_right_btntwo);
		titleTextButton = (Button) findViewById(R.id.title_bar_title_textview);

		titleTextButton.setText("");
		// Alpha 0 makes the title button's background fully transparent while the button stays in
		// place.
		titleTextButton.getBackground().setAlpha(0);

		rightButton.setVisibility(View.GONE);
		rightButton2.setVisibility(View.GONE);

		leftButton = (Button) findViewById(R.id.title_bar_left_button);
		leftButton.setText(R.string.shouye_title_left_btn);
		leftButton.setOnClickListener(new LikeMovieFinishClickListener(this));

		webView = (WebView) findViewById(R.id.webview);

		// 为JS提供接口
		WebContainerView.registerJsInterfaces(webView, new AlertDialog.Builder(context3),
				context3, titleLayout, this);
		// 设置页面显示属性
		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(true);
		int densityDpi = getResources().getDisplayMetrics().densityDpi;
		WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
		// Any density other than low, medium or high keeps MEDIUM, the value assigned just above.
		switch (densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			zoomDensity = WebSettings.ZoomDensity.CLOSE;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			zoomDensity = WebSettings.ZoomDensity.MEDIUM;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			zoomDensity = WebSettings.ZoomDensity.FAR;
			break;
		}
		webSetting.setDefaultZoom(zoomDensity);

		// 登记监听类
		webView.setWebViewClient(new PageWebViewClient(this));
		// getExtras() must return a bundle here; a missing action_url yields null, which skips the
		// cookie block.
		String actionUrl = (String) getIntent().getExtras().get(
				"action_url");

		{
			Cookie sessionCookie = SessionManager.cookie;

			CookieSyncManager.createInstance(context3);
			CookieManager cookieManager = CookieManager.getInstance();

			if (sessionCookie != null && actionUrl != null) {
				// Cookie text has the form "name=value; domain=" followed by the stored cookie's
				// domain.
				String cookie = sessionCookie.getName() + "=" + sessionCookie.getValue() + "; domain="
						+ sessionCookie.getDomain();

				// The domain check keeps the session cookie off page hosts that lie outside the
				// cookie's domain.
				if (isInCookieDomain(actionUrl, sessionCookie.getDomain())) {
					cookieManager.setCookie(actionUrl, cookie);
				}
				// The transaction menu URL receives the cookie whenever one exists, without a
				// domain check.
				cookieManager.setCookie(UrlConfig.getMenuUrl("TRANSACTION_URL"), cookie);
				// sync asks CookieSyncManager to write the new cookies out before loadUrl runs.
				CookieSyncManager.getInstance().sync();
			}
		}

		try {
			webView.loadUrl(actionUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Compares in lower case after dropping a leading dot, so domain ".example.com" matches
	 * "example.com" and "a.example.com" but not "badexample.com"; a null URL, domain or host, or a
	 * domain that is empty after the dot, returns false.
	 */
	private static boolean isInCookieDomain(String url, String domain) {
		if (url == null || domain == null) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		host = host.toLowerCase(Locale.US);
		String d = domain.toLowerCase(Locale.US);
		if (d.startsWith(".")) {
			d = d.substring(1);
		}
		return d.length() > 0 && (host.equals(d) || host.endsWith("." + d));
	}

}
