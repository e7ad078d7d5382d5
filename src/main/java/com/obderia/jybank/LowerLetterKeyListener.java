/*
 * Appends the tapped key's lowercase letter to the keypad entry, up to maxLength characters, and
 * mirrors the entry into the target view.
 */
package com.obderia.jybank;

import android.view.View;

final class LowerLetterKeyListener implements View.OnClickListener {
	final PasswordKeypad host;

	private LowerLetterKeyListener(PasswordKeypad host) {
		this.host = host;
	}

	LowerLetterKeyListener(PasswordKeypad host, byte unused) {
		this(host);
	}

	@Override
	public final void onClick(View view) {
		host.text = host.inputField.getText().toString();
		int id = view.getId();
		// lowerIds and lowerLetters share indexes; an unmatched id appends nothing.
		for (int i = 0; i < host.lowerIds.length; ++i) {
			if (id != host.lowerIds[i]) {
			}else{
				if (host.text.length() == host.maxLength) {
					return;
				}
				host.text = host.text + host.lowerLetters[i];
				break;
			}
		}
		host.inputField.setText(host.text);
		host.targetView.setText(host.text);
	}
}
