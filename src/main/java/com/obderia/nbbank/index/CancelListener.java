/*
 * Negative-button handler for the dialog that ConfirmDialogClickListener shows. Its body does
 * nothing, so pressing the button only closes that dialog.
 */
package com.obderia.nbbank.index;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {

	final ConfirmDialogClickListener owner;

	CancelListener(ConfirmDialogClickListener confirmDialogClickListener) {
		this.owner = confirmDialogClickListener;
	}

	public void onClick(DialogInterface dialog, int which) {

		return;
	}
}
