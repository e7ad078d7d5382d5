/*
 * Posted to the bind listener's handler after a failed bind. It toasts "绑定失败:" plus the message
 * and closes only the progress dialog, so the bind dialog stays open.
 */
package com.obderia.jybank;

import android.widget.Toast;

final class BindFailedTask implements Runnable {

	private  final String message;
	final BindRequestTask owner;

	BindFailedTask(BindRequestTask bindRequestTask, String message) {
		owner=bindRequestTask;
		this.message=message;
	}
	
	@Override
	public final void run() {
		Toast.makeText(owner.owner.activity, "绑定失败:"+message, Toast.LENGTH_LONG).show();
		owner.owner.progressDialog.dismiss();
	}
}
