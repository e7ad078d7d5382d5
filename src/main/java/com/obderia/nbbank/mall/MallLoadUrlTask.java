package com.obderia.nbbank.mall;

import android.webkit.WebView;

final class MallLoadUrlTask implements Runnable {
	final MallActivity activity;
	private final WebView view;
	private final String url;
	
	MallLoadUrlTask(MallActivity paramMallActivity, WebView paramWebView, String paramString) {
		activity = paramMallActivity;
		view = paramWebView;
		url = paramString;
	}

	public final void run() {
		view.loadUrl(url);
	}
}
