/*
 * Handles the positive button of MallActivity's exit dialog; choosing it clears the session,
 * finishes all activities and ends the process.
 */
package com.obderia.nbbank.mall;

import android.content.DialogInterface;

final class MallExitListener implements DialogInterface.OnClickListener {
	final MallActivity activity;
	
	MallExitListener(MallActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.exitApp();
	}
}
