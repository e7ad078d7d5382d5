/*
 * Appends the letter from owner.upperLetters at the index where owner.upperIds matches the clicked
 * view's id. It then mirrors the text into wordInput and triggerView.
 */
package com.obderia.nbbank.js;

import android.view.View;

final class KeyPadSecondaryKeyListener implements View.OnClickListener {
	final RandomKeypad owner;

	private KeyPadSecondaryKeyListener(RandomKeypad owner) {
		this.owner = owner;
	}

	KeyPadSecondaryKeyListener(RandomKeypad owner, byte unused) {
		this(owner);
	}

	public final void onClick(View v) {
		owner.inputText = owner.wordInput.getText().toString();
		int id = v.getId();
		for (int i = 0; i < owner.upperIds.length; ++i) {
			if (id == owner.upperIds[i]) {
				// At maxLength the click returns early and neither view is updated.
				if (owner.inputText.length() == owner.maxLength)
					return;
				owner.inputText = owner.inputText + owner.upperLetters[i];
				break;
			}
		}
		// An unmatched id still rewrites both views with the unchanged text.
		owner.wordInput.setText(owner.inputText);
		owner.triggerView.setText(owner.inputText);
	}
}
