/*
 * Closes the deposit screen by calling finish on the activity held in CallDepositActivity's
 * activity field.
 */
package com.obderia.jybank;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final CallDepositActivity activity;

	CloseClickListener(CallDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.activity.finish();
	}
}
