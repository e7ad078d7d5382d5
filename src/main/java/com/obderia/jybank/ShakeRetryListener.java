package com.obderia.jybank;

import android.content.DialogInterface;

final class ShakeRetryListener implements
		DialogInterface.OnClickListener {
	final ShakeActivity activity;

	ShakeRetryListener(final ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		// Delegates to the static ShakeActivity.backToIndex with this listener's activity.
		ShakeActivity.backToIndex(activity);
	}
}
