/*
 * Shows a spinner dialog with the given message for the slide screen and stores it in
 * progressDialog, where DismissSlideProgressRunnable can close it.
 */
package com.obderia.nbbank.login;

import android.app.ProgressDialog;

final class ShowProgressMessageRunnable implements Runnable {
final SlideActivity activity;
private final String message;
ShowProgressMessageRunnable(SlideActivity activity,String message) {
this.activity = activity;
	this.message = message;
}
public final void run() {
// Built on the static appContext rather than on the activity, and unlike the login dialog it keeps
// the default cancelable setting.
activity.progressDialog = new ProgressDialog(SlideActivity.appContext);
activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
activity.progressDialog.setMessage(this.message);
activity.progressDialog.setIndeterminate(false);
activity.progressDialog.show();

}
}
