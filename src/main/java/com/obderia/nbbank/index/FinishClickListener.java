/*
 * Click handler that closes the Rl_shakeActivity passed to it by calling finish on it.
 */
package com.obderia.nbbank.index;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

	final Rl_shakeActivity activity;

	FinishClickListener(Rl_shakeActivity rl_shakeActivity) {
		this.activity = rl_shakeActivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
