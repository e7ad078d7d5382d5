/*
 * Shows the keypad popup at the bottom center of the window that holds the activity's wv view,
 * with no offset; as a Runnable it can be posted to run later.
 */
package com.obderia.jybank;

import android.view.Gravity;
import android.view.View;

import com.brinevik.jybank.R;

final class PopupShowRunnable implements Runnable {
	final NumericKeyPad owner;

	PopupShowRunnable(NumericKeyPad numericKeyPad) {
		this.owner = numericKeyPad;
	}

	@Override
	public void run() {
		this.owner.popupWindow.showAtLocation((View) this.owner.activity.findViewById(R.id.wv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
