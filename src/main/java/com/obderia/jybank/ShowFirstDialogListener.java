package com.obderia.jybank;

import android.view.View;

final class ShowFirstDialogListener implements View.OnClickListener {
	final CallDepositActivity activity;

	ShowFirstDialogListener(CallDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.showDialog(0);
	}
}
