/*
 * Does nothing when run; the client is only kept as a reference.
 */
package com.obderia.nbbank.js;

final class NoOpRunnable implements Runnable {
	final MsgClientJsImpl client;

	NoOpRunnable(MsgClientJsImpl client) {
		this.client = client;
	}

	public final void run() {
	}
}
