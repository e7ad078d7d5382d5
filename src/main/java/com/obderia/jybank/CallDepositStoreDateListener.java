/*
 * Handles a click by asking the stored CallDepositActivity to open its managed dialog with id 0.
 */
package com.obderia.jybank;

import android.view.View;

final class CallDepositStoreDateListener implements View.OnClickListener {
	final CallDepositActivity activity;

	CallDepositStoreDateListener(CallDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.showDialog(0);
	}
}
