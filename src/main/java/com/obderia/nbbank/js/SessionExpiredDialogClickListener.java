/*
 * When the fixed-text session alert's button is pressed, calls cleanLoginStatus on the client it
 * reaches through SessionExpiredDialogRunnable.
 */
package com.obderia.nbbank.js;

import android.content.DialogInterface;

final class SessionExpiredDialogClickListener implements DialogInterface.OnClickListener {
	final SessionExpiredDialogRunnable owner;

	SessionExpiredDialogClickListener(SessionExpiredDialogRunnable owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		owner.client.cleanLoginStatus();
	}
}
