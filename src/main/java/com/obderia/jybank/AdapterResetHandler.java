/*
 * Reattaches the activity's data adapter to its list view whenever any message arrives, whatever
 * the message contains.
 */
package com.obderia.jybank;

import android.os.Handler;
import android.os.Message;

final class AdapterResetHandler extends Handler {
	final InfoListBaseActivity activity;

	AdapterResetHandler(InfoListBaseActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		this.activity.listView.setAdapter(this.activity.dataAdapter);
	}
}
