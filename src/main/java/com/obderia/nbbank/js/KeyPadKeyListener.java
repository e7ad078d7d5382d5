/*
 * Appends the letter from owner.lowerLetters at the index where owner.lowerIds matches the clicked
 * view's id. It then mirrors the text into wordInput and triggerView.
 */
package com.obderia.nbbank.js;

import android.view.View;

final class KeyPadKeyListener implements View.OnClickListener {
	final RandomKeypad owner;

	private KeyPadKeyListener(RandomKeypad owner) {
		this.owner = owner;
	}

	KeyPadKeyListener(RandomKeypad owner, byte unused) {
		this(owner);
	}

	public final void onClick(View v) {
		owner.inputText = owner.wordInput.getText().toString();
		int id = v.getId();
		for (int i = 0; i < owner.lowerIds.length; ++i) {
			if (id == owner.lowerIds[i]) {
				// At maxLength the click is ignored and neither view is rewritten.
				if (owner.inputText.length() == owner.maxLength)
					return;
				owner.inputText = owner.inputText + owner.lowerLetters[i];
				break;
			}
		}
		// An id not found in lowerIds still reaches here and rewrites both views with unchanged
		// text.
		owner.wordInput.setText(owner.inputText);
		owner.triggerView.setText(owner.inputText);
	}
}
