/*
 * Closes the dialog when its button is pressed; LoginLimitTask uses it for its network-failure
 * alert.
 */
package com.obderia.nbbank.js;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	final LoginLimitTask task;

	DismissClickListener(LoginLimitTask task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
