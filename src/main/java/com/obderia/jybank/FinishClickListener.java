/*
 * Finishes the given AbsActivity on any click, ignoring which view was pressed.
 */
package com.obderia.jybank;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final AbsActivity activity;

	FinishClickListener(AbsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
