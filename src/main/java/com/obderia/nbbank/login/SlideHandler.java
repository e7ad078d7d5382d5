/*
 * Handles slide-screen messages: what 0 reloads the captcha and shows a no-network toast, what 1
 * only reloads the captcha, and any other value is ignored.
 */
package com.obderia.nbbank.login;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class SlideHandler extends Handler {
	final SlideActivity activity;
	SlideHandler(SlideActivity activity) {
		this.activity = activity;
	}
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			activity.reloadCoder();
			Toast.makeText(SlideActivity.appContext,
					"没有可用的网络链接,请检查网络链接!", Toast.LENGTH_LONG).show(); // 显示网络错误信息
			break;

		case 1:
			activity.reloadCoder();
			break;
		default:
			break;
		}

	}
}
