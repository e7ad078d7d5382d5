package com.obderia.jybank;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
	final YTActivity activity;

	ExitClickListener(YTActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.closeWithAnimation();
	}
}
