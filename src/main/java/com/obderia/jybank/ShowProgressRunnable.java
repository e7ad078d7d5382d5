/*
 * Replaces the activity's progress dialog with a new non-cancelable one showing message,
 * dismissing any dialog that is still showing first. It creates and shows dialogs, so it must run
 * on the UI thread.
 */
package com.obderia.jybank;

import android.app.ProgressDialog;

final class ShowProgressRunnable implements Runnable
{
	final AbsActivity activity;
	private final String message;

	ShowProgressRunnable(AbsActivity activity, String message)
	{
		this.message = message;
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		if (activity.progressDialog == null)
			activity.progressDialog = new ProgressDialog(activity.context);
		if (activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		activity.progressDialog = new ProgressDialog(activity.context);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setMessage(message);

		activity.progressDialog.show();
	}
}
