package com.obderia.jybank;

import android.view.View;

/**
 * 确认事件监听
 */
final class ConfirmClickListener2 implements View.OnClickListener {
	
	final CurrentDepositActivity activity;
	
	ConfirmClickListener2(CurrentDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.reset();
	}
}
