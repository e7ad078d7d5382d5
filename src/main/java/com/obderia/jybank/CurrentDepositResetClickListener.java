/*
 * Click handler whose only action is calling reset on the held CurrentDepositActivity, so all
 * reset behaviour lives there.
 */
package com.obderia.jybank;

import android.view.View;

/**
 * 确认事件监听
 */
final class CurrentDepositResetClickListener implements View.OnClickListener {
	
	final CurrentDepositActivity activity;
	
	CurrentDepositResetClickListener(CurrentDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.reset();
	}
}
