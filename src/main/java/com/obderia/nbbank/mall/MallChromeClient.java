/*
 * Forwards WebView load progress to MallActivity: when a page reaches 100 percent it sends message
 * 1 to the activity's handler, which hides the progress dialog.
 */
package com.obderia.nbbank.mall;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class MallChromeClient extends WebChromeClient {
	final MallActivity activity;

	MallChromeClient(MallActivity activity) {
		this.activity = activity;
	}

	public final void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100)
			activity.handler.sendEmptyMessage(1);
		super.onProgressChanged(view, newProgress);
	}
}
