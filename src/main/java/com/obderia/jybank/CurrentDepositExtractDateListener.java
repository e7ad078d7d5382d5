/*
 * Click handler that asks the held CurrentDepositActivity to show dialog id 1.
 */
package com.obderia.jybank;

import android.view.View;

/**
 * 生成对话1
 */
final class CurrentDepositExtractDateListener implements View.OnClickListener {
	
	final CurrentDepositActivity activity;
	
	CurrentDepositExtractDateListener(CurrentDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Id 1 here, while CurrentDepositStoreDateListener passes 0, so the two buttons open
		// different dialogs.
		activity.showDialog(1);
	}
}
