/*
 * A Runnable that loads one fixed URL into a WebView when run; MallActivity posts it to the view
 * so loading starts from the view's message queue.
 */
package com.obderia.nbbank.mall;

import android.webkit.WebView;

final class MallLoadUrlTask implements Runnable {
	final MallActivity activity;
	private final WebView view;
	private final String url;
	
	MallLoadUrlTask(MallActivity activity, WebView view, String url) {
		this.activity = activity;
		this.view = view;
		this.url = url;
	}

	public final void run() {
		view.loadUrl(url);
	}
}
