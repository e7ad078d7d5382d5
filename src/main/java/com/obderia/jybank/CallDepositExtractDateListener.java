/*
 * Handles a click by asking the stored CallDepositActivity to open its managed dialog with id 1.
 */
package com.obderia.jybank;

import android.view.View;

final class CallDepositExtractDateListener implements View.OnClickListener {
	final CallDepositActivity activity;

	CallDepositExtractDateListener(CallDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.showDialog(1);
	}
}
