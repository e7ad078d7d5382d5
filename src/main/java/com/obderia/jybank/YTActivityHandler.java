package com.obderia.jybank;

import android.os.Handler;
import android.os.Message;

final class YTActivityHandler extends Handler {
	final YTActivity activity;

	YTActivityHandler(YTActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		activity.hideProgress();
	}
}
