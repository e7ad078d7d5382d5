package com.obderia.jybank;

import android.view.View;

import com.brinevik.jybank.R;

/**
 * Appends the pressed digit to the keypad text and writes it back to the field.
 */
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
		// The field is read fresh on every press, so edits made elsewhere are kept.
		String str = this.owner.wordEditText.getText().toString();
		int id = clickedKey.getId();
		if (id == R.id.cupd_keypad_num_1) {
			// Each key checks for equality with maxLength, so input stops exactly at that length.
			if (str.length() == this.owner.maxLength) {
				return;
			}
			str = new StringBuilder(String.valueOf(str)).append("1").toString();
		} else if (id == R.id.cupd_keypad_num_2) {
			if (str.length() == this.owner.maxLength) {
				return;
			}
			str = new StringBuilder(String.valueOf(str)).append("2").toString();
		} else if (id == R.id.cupd_keypad_num_3) {
			if (str.length() == this.owner.maxLength) {
				return;
			}
			str = new StringBuilder(String.valueOf(str)).append("3").toString();
		} else if (id == R.id.cupd_keypad_num_4) {
			if (str.length() == this.owner.maxLength) {
				return;
			}
			str = new StringBuilder(String.valueOf(str)).append("4").toString();
		} else if (id == R.id.cupd_keypad_num_5) {
			if (str.length() == this.owner.maxLength) {
				return;
			}
			str = new StringBuilder(String.valueOf(str)).append("5").toString();
		} else if (id == R.id.cupd_keypad_num_6) {
			if (str.length() == this.owner.maxLength) {
				return;
			}
			str = new StringBuilder(String.valueOf(str)).append("6").toString();
		} else if (id == R.id.cupd_keypad_num_7) {
			if (str.length() == this.owner.maxLength) {
				return;
			}
			str = new StringBuilder(String.valueOf(str)).append("7").toString();
		} else if (id == R.id.cupd_keypad_num_8) {
			if (str.length() == this.owner.maxLength) {
				return;
			}
			str = new StringBuilder(String.valueOf(str)).append("8").toString();
		} else if (id == R.id.cupd_keypad_num_9) {
			if (str.length() == this.owner.maxLength) {
				return;
			}
			str = new StringBuilder(String.valueOf(str)).append("9").toString();
		} else if (id == R.id.cupd_keypad_num_0) {
			if (str.length() == this.owner.maxLength) {
				return;
			}
			str = new StringBuilder(String.valueOf(str)).append("0").toString();
		} else if (id == R.id.cupd_keypad_num_change1) {
			if (str.length() == this.owner.maxLength) {
				return;
			}
			if ("1".equals(this.owner.type)) {
				str = new StringBuilder(String.valueOf(str)).toString();
			} else {
				str = new StringBuilder(String.valueOf(str)).append(".").toString();
			}
		}
		// An id that matches no key writes the unchanged text back.
		this.owner.wordEditText.setText(str);
	}

}
