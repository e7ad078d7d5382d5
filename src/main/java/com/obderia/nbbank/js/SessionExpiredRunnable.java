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
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(client.act);
		if ((message == null) || (message.equals("")))
			localBuilder.setMessage("当前会话超时,请重新登录!");
		else
			localBuilder.setMessage(this.message);
		localBuilder.setTitle("系统提示");
		localBuilder.setPositiveButton("确定", new SessionExpiredClickListener(this));
		localBuilder.show();
	}
}
