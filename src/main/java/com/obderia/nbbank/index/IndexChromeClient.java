package com.obderia.nbbank.index;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class IndexChromeClient extends WebChromeClient {
	final IndexActivity activity;

	IndexChromeClient(IndexActivity paramIndexActivity) {
		this.activity = paramIndexActivity;
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(String paramString,
			GeolocationPermissions.Callback paramCallback) {
		paramCallback.invoke(paramString, true, false);
		super.onGeolocationPermissionsShowPrompt(paramString, paramCallback);
	}

	@Override
	public final void onProgressChanged(WebView paramWebView, int paramInt) {

		if (paramInt == 100)
			this.activity.handler.sendEmptyMessage(1);
		super.onProgressChanged(paramWebView, paramInt);
	}
}
