/*
 * Dismisses the activity's progress dialog. A run before any dialog exists does nothing.
 */
package com.obderia.jybank;

/**
 * dismiss正在执行等待对话框
 */
final class DismissDialogRunnable implements Runnable {
	
	final AbsActivity activity;
	
	DismissDialogRunnable(AbsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}
}
