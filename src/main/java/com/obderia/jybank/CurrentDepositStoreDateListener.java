/*
 * Click handler that asks the held CurrentDepositActivity to show dialog id 0.
 */
package com.obderia.jybank;

import android.view.View;

/**
 * 生成对话0
 */
final class CurrentDepositStoreDateListener implements View.OnClickListener {
	
	final CurrentDepositActivity activity;
	
	CurrentDepositStoreDateListener(CurrentDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Id 0 keeps this dialog apart from id 1, which CurrentDepositExtractDateListener
		// requests.
		activity.showDialog(0);
	}
}
