/*
 * When run, closes whatever dialog the slide activity's progressDialog field holds at that moment.
 */
package com.obderia.nbbank.login;

final class DismissSlideProgressRunnable implements Runnable{
	final SlideActivity activity;
	DismissSlideProgressRunnable(SlideActivity activity) {
		this.activity = activity;
	}
	public final void run() {activity.progressDialog.dismiss();}
}
