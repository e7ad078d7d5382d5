/*
 * Appends the tapped number button's label to the keypad entry and mirrors the new entry into the
 * target view.
 */
package com.obderia.jybank;

import android.view.View;
import android.widget.Button;

import com.brinevik.jybank.R;

final class DigitKeyListener implements View.OnClickListener {
	final PasswordKeypad host;

	private DigitKeyListener(PasswordKeypad host) {
		this.host = host;
	}

	DigitKeyListener(PasswordKeypad host, byte unused) {
		this(host);
	}

	@Override
	public final void onClick(View view) {
		String text = this.host.inputField.getText().toString();
		int id = view.getId();
		// For any of the ten digit ids the click is ignored once the entry holds exactly maxLength
		// characters (six for PasswordKeypad); any other id skips this check and appends.
		if (id == R.id.cupd_keypad_num_1 ? text.length() == this.host.maxLength :
				id == R.id.cupd_keypad_num_2 ? text.length() == this.host.maxLength :
				id == R.id.cupd_keypad_num_3 ? text.length() == this.host.maxLength :
				id == R.id.cupd_keypad_num_4 ? text.length() == this.host.maxLength :
				id == R.id.cupd_keypad_num_5 ? text.length() == this.host.maxLength :
				id == R.id.cupd_keypad_num_6 ? text.length() == this.host.maxLength :
				id == R.id.cupd_keypad_num_7 ? text.length() == this.host.maxLength :
				id == R.id.cupd_keypad_num_8 ? text.length() == this.host.maxLength :
				id == R.id.cupd_keypad_num_9 ? text.length() == this.host.maxLength :
				id == R.id.cupd_keypad_num_0 && text.length() == this.host.maxLength)
			return;
		// The label is appended rather than a digit taken from the id, because the labels are
		// shuffled: the button with id num_1 may show 7.
		String newText = new StringBuilder(String.valueOf(text)).append(
		((Button) view).getText()).toString();
		this.host.inputField.setText(newText);
		this.host.targetView.setText(newText);
	}
}
