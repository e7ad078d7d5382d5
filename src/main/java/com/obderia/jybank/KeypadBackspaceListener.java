/*
 * Deletes the last character of the SecureKeypad display and stores the result in the shared input
 * string. Empty text (by StringUtils2.isEmpty) or a single character becomes "", and "ab" becomes
 * "a".
 */
package com.obderia.jybank;

import android.view.View;

import com.obderia.base.StringUtils2;

final class KeypadBackspaceListener implements View.OnClickListener {

	final SecureKeypad owner;

	KeypadBackspaceListener(
			final SecureKeypad secureKeypad) {
		owner = secureKeypad;
	}

	@Override
	public final void onClick(View v) {
		owner.input = owner.displayField.getText().toString();
		if (StringUtils2.isEmpty(owner.input) || owner.input.length() <= 1) {
			owner.input = "";
		} else {
			owner.input = owner.input.substring(0, owner.input.length() - 1);

		}
		owner.displayField.setText(owner.input);
	}

}
