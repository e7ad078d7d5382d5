package com.obderia.jybank;

import android.view.View;

/**
 * 生成对话1
 */
final class ShowDialogOneListener implements View.OnClickListener {
	
	final CurrentDepositActivity activity;
	
	ShowDialogOneListener(CurrentDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showDialog(1);
	}
}
