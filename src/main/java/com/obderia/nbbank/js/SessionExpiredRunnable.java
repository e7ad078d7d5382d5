/*
 * Shows an alert with the given message; the confirm button calls cleanLoginStatus through
 * SessionExpiredClickListener.
 */
package com.obderia.nbbank.js;

import android.app.AlertDialog;

final class SessionExpiredRunnable implements Runnable {
	final MsgClientJsImpl client;

	private final String message;

	SessionExpiredRunnable(MsgClientJsImpl client, String message) {
		this.client = client;
		this.message = message;
	}

	public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(client.act);
		// A null or empty message falls back to the same fixed text that
		// SessionExpiredDialogRunnable uses. Null is tested first, so equals is never called on
		// null.
		if ((message == null) || (message.equals("")))
			builder.setMessage("当前会话超时,请重新登录!");
		else
			builder.setMessage(this.message);
		builder.setTitle("系统提示");
		builder.setPositiveButton("确定", new SessionExpiredClickListener(this));
		builder.show();
	}
}
