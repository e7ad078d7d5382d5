/*
 * When the session-expired alert's button is pressed, calls cleanLoginStatus on the client it
 * reaches through SessionExpiredRunnable.
 */
package com.obderia.nbbank.js;

import android.content.DialogInterface;

final class SessionExpiredClickListener implements DialogInterface.OnClickListener {
	final SessionExpiredRunnable owner;

	SessionExpiredClickListener(SessionExpiredRunnable owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		owner.client.cleanLoginStatus();
	}
}
