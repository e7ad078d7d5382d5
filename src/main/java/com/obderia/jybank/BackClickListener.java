package com.obderia.jybank;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final WeiShopActivity activity;

	BackClickListener(WeiShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.finish();
		}
	}
}
