package com.obderia.jybank;

import android.view.View;

/**
 * 结束事件监听
 */
final class FinishClickListener2 implements View.OnClickListener {
	
	final CurrentDepositActivity activity;
	
	FinishClickListener2(CurrentDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.activity.finish();
	}
}
