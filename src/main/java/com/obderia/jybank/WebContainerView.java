package com.obderia.jybank;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.obderia.nbbank.js.MsgClientJsImpl;
import com.obderia.nbbank.js.SysClientJsImpl;
import com.obderia.nbbank.web.PageWebViewClient;

/**
 * A WebView page with the app's JavaScript bridges ("SysClientJs" and "MsgJs"), as the mall page
 * sets them up.
 */
public final class WebContainerView {
	private final Activity activity;
	private final String url;
	private final Activity owner;

	public WebContainerView(Activity activity, String url, Activity owner) {
		this.activity = activity;
		this.url = url;
		this.owner = owner;
	}

	public static void registerJsInterfaces(WebView webView, AlertDialog.Builder builder,
			Context context, LinearLayout titleLayout, Activity activity) {
		webView.addJavascriptInterface(new SysClientJsImpl(titleLayout, activity, context, webView),
				"SysClientJs");
		webView.addJavascriptInterface(new MsgClientJsImpl(builder, context, webView, activity),
				"MsgJs");
	}

	public final View createView() {
		WebView webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		registerJsInterfaces(webView, new AlertDialog.Builder(activity), activity, null, owner);
		webView.setWebViewClient(new PageWebViewClient(activity));
		webView.loadUrl(url);
		return webView;
	}
}
