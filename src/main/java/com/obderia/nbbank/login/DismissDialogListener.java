/*
 * Dialog button listener that closes the dialog it belongs to, whichever button was pressed.
 */
package com.obderia.nbbank.login;

import android.content.DialogInterface;

final class DismissDialogListener implements
        DialogInterface.OnClickListener {
	final LoginActivity activity;
	DismissDialogListener(LoginActivity activity) {
		this.activity = activity;
	}
public final void onClick(DialogInterface dialog, int which) {
dialog.dismiss();
}
}
