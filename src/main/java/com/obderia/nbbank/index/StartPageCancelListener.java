/*
 * Cancel-button handler for the dialog from StartPageDialogClickListener. Its body is empty, so
 * the button only closes the dialog.
 */
package com.obderia.nbbank.index;

import android.content.DialogInterface;

final class StartPageCancelListener implements
		DialogInterface.OnClickListener {

	final StartPageDialogClickListener owner;

	StartPageCancelListener(
			StartPageDialogClickListener startPageDialogClickListener) {
		this.owner = startPageDialogClickListener;
	}

	public void onClick(DialogInterface dialog,
			int which) {

	}
}
