/*
 * Shows an alert with fixed text and one button on the client's activity; pressing the button
 * clears login status through SessionExpiredDialogClickListener. Unlike SessionExpiredRunnable,
 * the message cannot be supplied.
 */
package com.obderia.nbbank.js;

import android.app.AlertDialog;

final class SessionExpiredDialogRunnable implements Runnable {
	final MsgClientJsImpl client;

	SessionExpiredDialogRunnable(MsgClientJsImpl client) {
		this.client = client;
	}

	public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(client.act);
		builder.setMessage("当前会话超时,请重新登录!");
		builder.setTitle("系统提示");
		builder.setPositiveButton("确定",new SessionExpiredDialogClickListener(this));
		builder.show();
	}
}
