/*
 * Handles the confirm button of the session-timeout dialog. It starts the login activity by its
 * action string through the owning client's context, and attaches no direct_url extra.
 */
package com.obderia.nbbank.web;

import android.content.DialogInterface;
import android.content.Intent;

final class CallReloginListener implements
		android.content.DialogInterface.OnClickListener {

	CallReloginListener(CallWebViewClient owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		Intent intent = new Intent("com.obderia.nbbank.login.SlideActivity");
		owner.context.startActivity(intent);
	}

	final CallWebViewClient owner;
}
