/*
 * Handles a dialog button click with an empty onClick, so clicking triggers no action of its own.
 */
package com.obderia.jybank;

import android.content.DialogInterface;

final class ShakeDismissListener implements
		DialogInterface.OnClickListener {
	final ShakeActivity activity;

	ShakeDismissListener(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
	}
}
