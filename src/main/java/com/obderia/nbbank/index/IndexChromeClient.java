/*
 * Web chrome callbacks for IndexActivity: location requests are granted, and finished loading
 * hides the loading dialog.
 */
package com.obderia.nbbank.index;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class IndexChromeClient extends WebChromeClient {
	final IndexActivity activity;

	IndexChromeClient(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback) {
		// Grants location to every requesting origin; the false argument means the grant is not
		// retained for later requests.
		callback.invoke(origin, true, false);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {

		// Only the final value 100 sends message 1, so intermediate progress leaves the spinner
		// visible.
		if (newProgress == 100)
			this.activity.handler.sendEmptyMessage(1);
		super.onProgressChanged(view, newProgress);
	}
}
