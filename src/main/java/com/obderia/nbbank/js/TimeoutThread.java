/*
 * Waits 60 seconds, then sends an empty message with what 0 to client.mHandler.
 */
package com.obderia.nbbank.js;

final class TimeoutThread extends Thread {
	final MsgClientJsImpl client;

	TimeoutThread(MsgClientJsImpl client) {
		this.client = client;
	}

	public final void run() {
	try
    {
      sleep(60000L);
	  client.mHandler.sendEmptyMessage(0);
      return;
    }
    catch (Exception e)
    {
      // An interruption or other failure during the sleep sends the same message early.
      client.mHandler.sendEmptyMessage(0);
    }
	}
}
