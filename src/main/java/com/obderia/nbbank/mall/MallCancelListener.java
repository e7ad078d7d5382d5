/*
 * Handles the negative button of MallActivity's exit dialog; its empty onClick lets the dialog
 * close while the app keeps running.
 */
package com.obderia.nbbank.mall;

import android.content.DialogInterface;

final class MallCancelListener implements DialogInterface.OnClickListener {
	final MallActivity activity;
	
	MallCancelListener(MallActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
