/*
 * Calls a JavaScript function in the client's WebView by loading a javascript: URL of the form
 * name(argument).
 */
package com.obderia.nbbank.js;

final class JsCallRunnable implements Runnable {
	final MsgClientJsImpl client;

	private final String functionName;
	private final String argument;

	JsCallRunnable(MsgClientJsImpl client, String functionName, String argument) {
		this.client = client;
		this.functionName = functionName;
		this.argument = argument;
	}

	public final void run() {
		// The argument goes in verbatim: functionName "cb" with argument "'ok'" loads
		// javascript:cb('ok').
		this.client.webView.loadUrl("javascript:" + this.functionName + "("
				+ this.argument + ")");
	}
}
