/*
 * Removes the last character of the keypad's wordInput text and writes the result back through
 * owner.inputText; empty or one-character text becomes "".
 */
package com.obderia.nbbank.js;

import android.view.View;

import com.obderia.base.StringUtils2;

final class BackspaceClickListener implements View.OnClickListener {
	final RandomKeypad owner;

	private BackspaceClickListener(RandomKeypad owner) {
		this.owner = owner;
	}

	/**
	 * The byte parameter is ignored and only selects this constructor over the private one.
	 */
	BackspaceClickListener(RandomKeypad owner, byte unused) {
		this(owner);
	}

	public final void onClick(View v) {
		owner.inputText = owner.wordInput.getText().toString();
		if (StringUtils2.isEmpty(owner.inputText) || owner.inputText.length() <= 1)
			owner.inputText = "";
		else
			owner.inputText = owner.inputText.substring(0, owner.inputText.length() - 1);
		owner.wordInput.setText(owner.inputText);
	}
}
