/*
 * Click handler that closes the screen by calling finish on the activity held inside
 * CurrentDepositActivity.
 */
package com.obderia.jybank;

import android.view.View;

/**
 * 结束事件监听
 */
final class CurrentDepositFinishClickListener implements View.OnClickListener {
	
	final CurrentDepositActivity activity;
	
	CurrentDepositFinishClickListener(CurrentDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Goes through the nested activity field rather than calling finish on
		// CurrentDepositActivity itself.
		activity.activity.finish();
	}
}
