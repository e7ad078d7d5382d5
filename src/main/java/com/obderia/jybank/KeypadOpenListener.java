/*
 * Opens a PasswordKeypad popup when its target view is tapped: it hides the system keyboard,
 * clears the entry and, when shuffling is on, relabels the digit keys in a new order before
 * showing the popup.
 */
package com.obderia.jybank;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.obderia.base.BTSApp;

final class KeypadOpenListener implements View.OnClickListener {
	final PasswordKeypad host;

	KeypadOpenListener(PasswordKeypad host) {
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		((InputMethodManager) host.context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(host.targetView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// Greys the target view unless BTSApp.getCode() returns that code;
		// PasswordKeypadActionListener sets it back to white on close.
		if(!"1403".equals(BTSApp.getCode())){
			host.targetView.setBackgroundColor(Color.rgb(128, 128, 128));
		}
		this.host.inputField.setText("");
		if (this.host.shuffleEnabled) {
			int[] numbers = PasswordKeypad.shuffleDigits();
			// Each button is looked up again and labelled numbers[i], so digit positions change on
			// every opening.
			for (int i = 0; i < this.host.numberButtons.length; ++i) {
				this.host.numberButtons[i] = (Button) this.host.keypadView.findViewById(this.host.numberIds[i]);
				if (this.host.shuffleEnabled) {
					this.host.numberButtons[i].setText(String.valueOf(numbers[i]));
				}
			}
		}
		this.host.popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
