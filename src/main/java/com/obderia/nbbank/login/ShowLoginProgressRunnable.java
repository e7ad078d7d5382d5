/*
 * Creates and shows a new spinner dialog with the logging-in message and stores it in
 * progressDialog, where DismissLoginProgressRunnable can close it.
 */
package com.obderia.nbbank.login;

import android.app.ProgressDialog;

final class ShowLoginProgressRunnable implements Runnable {
	final LoginActivity activity;
	ShowLoginProgressRunnable(LoginActivity activity) {
		this.activity = activity;
	}
	public final void run() {
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activity.progressDialog.setMessage("正在登录,请稍等....");
		activity.progressDialog.setIndeterminate(false);
		// Not cancelable, so pressing back does not close it.
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();

	}
}
