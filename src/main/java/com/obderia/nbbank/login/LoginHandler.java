package com.obderia.nbbank.login;

import android.os.Handler;
import android.os.Message;

final class LoginHandler extends Handler {
	final  LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {

		if (!Thread.currentThread().isInterrupted()) {
			switch (message.what) {
			case 0:
				activity.loadingDialog.show();
				break;
			case 1:
				activity.loadingDialog.hide();
				break;
			case 200:
				activity.finish();
				break;
			default:
				break;
			}
		}

		super.handleMessage(message);
	}
}
