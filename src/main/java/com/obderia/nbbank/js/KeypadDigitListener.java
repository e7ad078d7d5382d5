/*
 * Appends the clicked button's label to wordInput unless the text has reached maxLength. Unlike
 * the letter listeners, it updates neither owner.inputText nor triggerView.
 */
package com.obderia.nbbank.js;

import android.view.View;
import android.widget.Button;

import com.brinevik.jybank.R;

final class KeypadDigitListener implements View.OnClickListener {
	final RandomKeypad owner;

	private KeypadDigitListener(RandomKeypad owner) {
		this.owner = owner;
	}

	KeypadDigitListener(RandomKeypad owner, byte unused) {
		this(owner);
	}

	public final void onClick(View v) {
		String clickKey = owner.wordInput.getText().toString();
		int id = v.getId();
		// Only the ten digit ids are checked against maxLength, so any other view routed here is
		// appended even when full. For example, with maxLength 6 and "123456" shown, tapping the 7
		// key returns early.
		if ((id == R.id.cupd_keypad_num_1) && clickKey.length() == owner.maxLength)
			return;
		else if ((id == R.id.cupd_keypad_num_2) && clickKey.length() == owner.maxLength)
			return;
		else if ((id == R.id.cupd_keypad_num_3) && clickKey.length() == owner.maxLength)
			return;
		else if ((id == R.id.cupd_keypad_num_4) && clickKey.length() == owner.maxLength)
			return;
		else if ((id == R.id.cupd_keypad_num_5) && clickKey.length() == owner.maxLength)
			return;
		else if ((id == R.id.cupd_keypad_num_6) && clickKey.length() == owner.maxLength)
			return;
		else if ((id == R.id.cupd_keypad_num_7) && clickKey.length() == owner.maxLength)
			return;
		else if ((id == R.id.cupd_keypad_num_8) && clickKey.length() == owner.maxLength)
			return;
		else if ((id == R.id.cupd_keypad_num_9) && clickKey.length() == owner.maxLength)
			return;
		else if ((id == R.id.cupd_keypad_num_0) && clickKey.length() == owner.maxLength)
			return;
		// Takes the digit from the button's own label rather than from an array, so the keypad can
		// show digits in any order.
		String tempKey = clickKey + ((Button) v).getText();
		owner.wordInput.setText(tempKey);
	}
}
