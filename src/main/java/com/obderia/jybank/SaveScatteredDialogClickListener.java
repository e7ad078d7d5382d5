/*
 * Opens the activity's managed dialog with id 0 on every click; Activity.showDialog builds it
 * through onCreateDialog the first time.
 */
package com.obderia.jybank;

import android.view.View;

final class SaveScatteredDialogClickListener implements View.OnClickListener {
	final SaveScatteredActivity activity;

	SaveScatteredDialogClickListener(SaveScatteredActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.showDialog(0);
	}
}
