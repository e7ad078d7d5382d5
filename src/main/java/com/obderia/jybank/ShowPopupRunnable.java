package com.obderia.jybank;

import android.view.Gravity;
import android.view.View;

import com.brinevik.jybank.R;

/**
 * Shows NetworkPasswordKeypad's popup at the bottom of the window; the activity's layout must
 * contain a view with id wv.
 */
final class ShowPopupRunnable implements Runnable {
	final NetworkPasswordKeypad owner;

	ShowPopupRunnable(NetworkPasswordKeypad owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.popupWindow.showAtLocation((View) this.owner.activity.findViewById(R.id.wv),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
