/*
 * Runs on the bind listener's handler after a failed bind. It toasts "绑定失败:" plus the message,
 * then closes the progress dialog and also the bind dialog.
 */
package com.obderia.jybank;

import android.widget.Toast;

final class BindFailedDismissTask implements Runnable {

	private  final String message;
	final BindRequestTask owner;

	BindFailedDismissTask(BindRequestTask bindRequestTask, String message) {
		owner=bindRequestTask;
		this.message=message;
	}
	
	@Override
	public final void run() {
		Toast.makeText(owner.owner.activity, "绑定失败:"+message, Toast.LENGTH_LONG).show();
		owner.owner.progressDialog.dismiss();
		owner.owner.dialog.dismiss();
	}
}
