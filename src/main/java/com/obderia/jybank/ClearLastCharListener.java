/*
 * Backspace key of the keypad: rereads the field, drops its last character and writes the result
 * back through the owner's shared text field.
 */
package com.obderia.jybank;

import android.view.View;

import com.obderia.base.StringUtils2;

// 清除最后一个字符
final class ClearLastCharListener implements View.OnClickListener {
	final NumericKeyPad owner;

	private ClearLastCharListener(NumericKeyPad numericKeyPad) {
		this.owner = numericKeyPad;
	}

	ClearLastCharListener(NumericKeyPad numericKeyPad, byte unused) {
		this(numericKeyPad);
	}

	@Override
	public void onClick(View clickedKey) {
		this.owner.text = this.owner.wordEditText.getText().toString();
		// "ab" becomes "a"; a single character or empty text becomes "", so substring never runs
		// on a string shorter than two.
		if (!StringUtils2.isEmpty(this.owner.text) && this.owner.text.length() > 1) {
			this.owner.text = this.owner.text.substring(0, this.owner.text.length() - 1);
		} else {
			this.owner.text = "";
		}
		this.owner.wordEditText.setText(this.owner.text);
	}

}
