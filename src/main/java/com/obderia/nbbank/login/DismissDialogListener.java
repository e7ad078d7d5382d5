package com.obderia.nbbank.login;

import android.content.DialogInterface;

final class DismissDialogListener implements
        DialogInterface.OnClickListener {
	final LoginActivity activity;
	DismissDialogListener(LoginActivity activity1) {
		activity = activity1;
	}
/**
 * Only dismisses the dialog; the button index is ignored.
 */
public final void onClick(DialogInterface dialoginterface, int i) {
dialoginterface.dismiss();
}
}
