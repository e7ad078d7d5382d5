package com.obderia.nbbank.web;

import android.content.DialogInterface;

final class CallDismissListener implements
		android.content.DialogInterface.OnClickListener {

	CallDismissListener(CallWebViewClient callwebviewclient) {
		super();
		owner = callwebviewclient;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
	}

	final CallWebViewClient owner;
}
