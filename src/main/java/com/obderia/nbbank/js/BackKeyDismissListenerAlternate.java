/*
 * Behaves the same as BackKeyDismissListener: a back key press dismisses the dialog, and false is
 * returned so the event still gets default handling.
 */
package com.obderia.nbbank.js;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyDismissListenerAlternate implements DialogInterface.OnKeyListener {
	final MsgClientJsImpl client;

	BackKeyDismissListenerAlternate(MsgClientJsImpl client) {
		this.client = client;
	}

	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			dialog.dismiss();
		return false;
	}
}
