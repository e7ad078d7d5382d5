/*
 * Shows an alert on the client's activity with the given message and one confirm button. Pressing
 * the button passes callbackScript to JsCallbackClickListener, which runs it in the client's
 * WebView.
 */
package com.obderia.nbbank.js;

import android.app.AlertDialog;

final class AlertMessageRunnable implements Runnable {
	final MsgClientJsImpl client;

	private final String message;
	private final String callbackScript;

	AlertMessageRunnable(MsgClientJsImpl client, String message, String callbackScript) {
		this.client = client;
		this.message = message;
		this.callbackScript = callbackScript;
	}

	public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.client.act);
		builder.setMessage(this.message);
		builder.setTitle("\u63D0\u793A");
		builder.setPositiveButton("\u786E\u5B9A", new JsCallbackClickListener(this, callbackScript));
		builder.show();
	}
}
