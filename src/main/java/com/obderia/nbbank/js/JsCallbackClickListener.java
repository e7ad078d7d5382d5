/*
 * On the alert's confirm button, runs the stored script in the client's WebView, which it reaches
 * through the owning AlertMessageRunnable.
 */
package com.obderia.nbbank.js;

import android.content.DialogInterface;

final class JsCallbackClickListener implements DialogInterface.OnClickListener {
	final AlertMessageRunnable owner;

	private final String script;

	JsCallbackClickListener(AlertMessageRunnable owner, String script) {
		this.owner = owner;
		this.script = script;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		// A null or empty script means the button only closes the dialog.
		if ((script == null) || ("".equals(this.script))) {
			return;
		}
		this.owner.client.webView.loadUrl("javascript:" + this.script);
	}
}
