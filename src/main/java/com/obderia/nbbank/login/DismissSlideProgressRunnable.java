package com.obderia.nbbank.login;

final class DismissSlideProgressRunnable implements Runnable{
	final SlideActivity activity;
	DismissSlideProgressRunnable(SlideActivity activity1) {
		activity = activity1;
	}
	/**
	 * progressDialog must already be set, or this throws NullPointerException.
	 */
	public final void run() {activity.progressDialog.dismiss();}
}
