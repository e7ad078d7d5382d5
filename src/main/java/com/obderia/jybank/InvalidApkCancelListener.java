package com.obderia.jybank;

import android.content.DialogInterface;

import com.obderia.base.BTSApp;

/**
 * Button of the "software invalid" dialog: the check stays in force, so the app closes.
 */
final class InvalidApkCancelListener implements DialogInterface.OnClickListener {
	final IntegrityChecker checker;

	InvalidApkCancelListener(IntegrityChecker checker) {
		this.checker = checker;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		BTSApp.finishAllActivities();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
