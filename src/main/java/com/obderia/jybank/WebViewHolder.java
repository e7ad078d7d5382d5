/*
 * Holder pairing a WebView with its Context, a toolbar layout and a Handler on the constructing
 * thread. The public container field starts null.
 */
package com.obderia.jybank;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.LinearLayout;

public final class WebViewHolder {
	
	private Context context;
	public WebView webView;
	public LinearLayout container;
	private LinearLayout toolbar;
	private Handler handler = new Handler();
	

	public WebViewHolder(WebView webView, Context context, LinearLayout toolbar) {
		this.context = context;
		this.webView = webView;
		this.container = null;
		this.toolbar = toolbar;
	}

}
