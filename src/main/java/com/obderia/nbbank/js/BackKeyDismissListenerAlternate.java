package com.obderia.nbbank.js;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyDismissListenerAlternate implements DialogInterface.OnKeyListener {
	final MsgClientJsImpl client;

	BackKeyDismissListenerAlternate(MsgClientJsImpl client) {
		this.client = client;
	}

	public final boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
		if (arg1 == KeyEvent.KEYCODE_BACK)
			arg0.dismiss();
		return false;
	}
}
