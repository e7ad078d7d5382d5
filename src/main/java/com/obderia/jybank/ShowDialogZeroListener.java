package com.obderia.jybank;

import android.view.View;

/**
 * 生成对话0
 */
final class ShowDialogZeroListener implements View.OnClickListener {
	
	final CurrentDepositActivity activity;
	
	ShowDialogZeroListener(CurrentDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showDialog(0);
	}
}
