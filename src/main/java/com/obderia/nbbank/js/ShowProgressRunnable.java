/*
 * Shows the client's progress dialog, setting its text first when a non-empty message was
 * supplied.
 */
package com.obderia.nbbank.js;

import com.obderia.base.StringUtils2;

final class ShowProgressRunnable implements Runnable {
	final MsgClientJsImpl client;

	private final String message;

	ShowProgressRunnable(MsgClientJsImpl client, String message) {
		this.client = client;
		this.message = message;
	}

	public final void run() {
		// An empty message leaves the dialog's current text unchanged.
		if (StringUtils2.isNotEmpty(this.message)) {
			client.progressBar.setMessage(this.message);
		}
		client.progressBar.show();
	}
}
