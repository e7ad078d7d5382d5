package com.obderia.nbbank.js;

import android.app.AlertDialog;

final class SessionExpiredDialogRunnable implements Runnable {
	final MsgClientJsImpl client;

	SessionExpiredDialogRunnable(MsgClientJsImpl client) {
		this.client = client;
	}

	public final void run() {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(client.act);
		localBuilder.setMessage("当前会话超时,请重新登录!");
		localBuilder.setTitle("系统提示");
		localBuilder.setPositiveButton("确定",new SessionExpiredDialogClickListener(this));
		localBuilder.show();
	}
}
