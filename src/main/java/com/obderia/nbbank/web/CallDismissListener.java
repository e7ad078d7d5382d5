/*
 * Handles the confirm button of CallWebViewClient's error dialog; the click performs no action of
 * its own beyond closing it.
 */
package com.obderia.nbbank.web;

import android.content.DialogInterface;

final class CallDismissListener implements
		android.content.DialogInterface.OnClickListener {

	CallDismissListener(CallWebViewClient owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
	}

	final CallWebViewClient owner;
}
