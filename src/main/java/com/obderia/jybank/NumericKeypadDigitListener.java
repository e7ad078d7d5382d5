/*
 * Handles the digit keys of the keypad: reads the field, appends the digit for the pressed key's
 * view id and writes the text back. Text already at maxLength is left as it is. A key id not
 * listed here writes the text back unchanged.
 */
package com.obderia.jybank;

import android.view.View;

import com.brinevik.jybank.R;

final class NumericKeypadDigitListener implements View.OnClickListener {
	final NumericKeyPad owner;

	private NumericKeypadDigitListener(NumericKeyPad numericKeyPad) {
		this.owner = numericKeyPad;
	}

	NumericKeypadDigitListener(NumericKeyPad numericKeyPad, byte unused) {
		this(numericKeyPad);
	}

	@Override
	public void onClick(View clickedKey) {
		String text = this.owner.wordEditText.getText().toString();
		int id = clickedKey.getId();
		// Every branch makes the same check: with maxLength 6, "12345" plus 6 gives "123456", and
		// any further key returns before setText, so the field keeps six digits.
		if (id == R.id.cupd_keypad_num_1) {
			if (text.length() == this.owner.maxLength) {
				return;
			}
			text = new StringBuilder(String.valueOf(text)).append("1").toString();
		} else if (id == R.id.cupd_keypad_num_2) {
			if (text.length() == this.owner.maxLength) {
				return;
			}
			text = new StringBuilder(String.valueOf(text)).append("2").toString();
		} else if (id == R.id.cupd_keypad_num_3) {
			if (text.length() == this.owner.maxLength) {
				return;
			}
			text = new StringBuilder(String.valueOf(text)).append("3").toString();
		} else if (id == R.id.cupd_keypad_num_4) {
			if (text.length() == this.owner.maxLength) {
				return;
			}
			text = new StringBuilder(String.valueOf(text)).append("4").toString();
		} else if (id == R.id.cupd_keypad_num_5) {
			if (text.length() == this.owner.maxLength) {
				return;
			}
			text = new StringBuilder(String.valueOf(text)).append("5").toString();
		} else if (id == R.id.cupd_keypad_num_6) {
			if (text.length() == this.owner.maxLength) {
				return;
			}
			text = new StringBuilder(String.valueOf(text)).append("6").toString();
		} else if (id == R.id.cupd_keypad_num_7) {
			if (text.length() == this.owner.maxLength) {
				return;
			}
			text = new StringBuilder(String.valueOf(text)).append("7").toString();
		} else if (id == R.id.cupd_keypad_num_8) {
			if (text.length() == this.owner.maxLength) {
				return;
			}
			text = new StringBuilder(String.valueOf(text)).append("8").toString();
		} else if (id == R.id.cupd_keypad_num_9) {
			if (text.length() == this.owner.maxLength) {
				return;
			}
			text = new StringBuilder(String.valueOf(text)).append("9").toString();
		} else if (id == R.id.cupd_keypad_num_0) {
			if (text.length() == this.owner.maxLength) {
				return;
			}
			text = new StringBuilder(String.valueOf(text)).append("0").toString();
		} else if (id == R.id.cupd_keypad_num_change1) {
			if (text.length() == this.owner.maxLength) {
				return;
			}
			// For example, "12" becomes "12." with type "2" but stays "12" with type "1".
			if ("1".equals(this.owner.type)) {
				text = new StringBuilder(String.valueOf(text)).toString();
			} else {
				text = new StringBuilder(String.valueOf(text)).append(".").toString();
			}
		}
		// Unlike the letter keys, this works on a local copy and leaves the owner's text field as
		// it was.
		this.owner.wordEditText.setText(text);
	}

}
