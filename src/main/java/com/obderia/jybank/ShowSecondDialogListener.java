package com.obderia.jybank;

import android.view.View;

final class ShowSecondDialogListener implements View.OnClickListener {
	final CallDepositActivity activity;

	ShowSecondDialogListener(CallDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.showDialog(1);
	}
}
