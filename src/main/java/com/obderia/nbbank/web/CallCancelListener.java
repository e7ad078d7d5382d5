/*
 * Handles the cancel button of the session-timeout dialog shown by CallWebViewClient; the click
 * itself performs no action.
 */
package com.obderia.nbbank.web;

import android.content.DialogInterface;

final class CallCancelListener implements android.content.DialogInterface.OnClickListener {

	CallCancelListener(CallWebViewClient owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
	}

	final CallWebViewClient owner;
}
