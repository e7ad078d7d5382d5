/*
 * Handles the uppercase letter keys of the keypad: looks up the pressed key's view id in
 * upperKeyIds and appends the letter at the same index in upperLetters to the owner's shared text.
 */
package com.obderia.jybank;

import android.view.View;

final class SecondArrayKeyListener implements View.OnClickListener {
	final NumericKeyPad owner;

	private SecondArrayKeyListener(NumericKeyPad numericKeyPad) {
		this.owner = numericKeyPad;
	}

	SecondArrayKeyListener(NumericKeyPad numericKeyPad, byte unused) {
		this(numericKeyPad);
	}

	@Override
	public void onClick(View clickedKey) {
		this.owner.text = this.owner.wordEditText.getText().toString();
		int id = clickedKey.getId();
		// A match at index 0 appends upperLetters[0]; an unknown id leaves the text unchanged but
		// still writes it back to the field.
		for (int i = 0; i < this.owner.upperKeyIds.length; ++i) {
			if (id == this.owner.upperKeyIds[i]) {
				// At maxLength it returns before setText, so the field is left untouched.
				if (this.owner.text.length() == this.owner.maxLength) {
					return;
				}
				this.owner.text = this.owner.text + this.owner.upperLetters[i];
				break;
			}
		}
		this.owner.wordEditText.setText(this.owner.text);
	}

}
