/*
 * When run, closes whatever dialog the login activity's progressDialog field holds at that moment.
 */
package com.obderia.nbbank.login;

final class DismissLoginProgressRunnable implements Runnable{
	final LoginActivity activity;
	DismissLoginProgressRunnable(LoginActivity activity) {
		this.activity = activity;
	}
	public final void run() {
		activity.progressDialog.dismiss();
	}
}
