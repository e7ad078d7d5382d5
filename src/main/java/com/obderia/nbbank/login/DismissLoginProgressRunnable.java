package com.obderia.nbbank.login;

final class DismissLoginProgressRunnable implements Runnable{
	final LoginActivity activity;
	DismissLoginProgressRunnable(LoginActivity activity1) {
		activity = activity1;
	}
	public final void run() {
		// progressDialog must already be set, or this throws NullPointerException.
		activity.progressDialog.dismiss();
	}
}
