/*
 * Dismisses the client's progress dialog whenever any message reaches this handler, ignoring the
 * message contents.
 */
package com.obderia.nbbank.js;

import android.os.Handler;
import android.os.Message;

final class ProgressDismissHandler extends Handler {
	final MsgClientJsImpl client;

	ProgressDismissHandler(MsgClientJsImpl client) {
		this.client = client;
	}

	public final void handleMessage(Message msg) {
		try {
			client.progressBar.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
