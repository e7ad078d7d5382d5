/*
 * Clears the deposit form by passing each click to CallDepositActivity.resetForm; the clicked view
 * is ignored.
 */
package com.obderia.jybank;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final CallDepositActivity activity;

	ConfirmClickListener(CallDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.resetForm();
	}
}
