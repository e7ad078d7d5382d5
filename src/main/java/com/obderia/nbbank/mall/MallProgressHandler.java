package com.obderia.nbbank.mall;

import android.os.Handler;
import android.os.Message;

final class MallProgressHandler extends Handler {
	final MallActivity activity;
	
	MallProgressHandler(MallActivity paramMallActivity) {
		activity = paramMallActivity;
	}

	public final void handleMessage(Message paramMessage) {
		if(!Thread.currentThread().isInterrupted()) {
			switch (paramMessage.what) {
			case 0:
				activity.progressDialog.show();
				break;
			case 1:
				activity.progressDialog.hide();
				break;
			}
		}
		super.handleMessage(paramMessage);
	}
}
