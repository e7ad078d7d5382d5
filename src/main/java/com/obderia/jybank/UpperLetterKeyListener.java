/*
 * Appends the tapped key's uppercase letter to the keypad entry, up to maxLength characters, and
 * mirrors the entry into the target view.
 */
package com.obderia.jybank;

import android.view.View;

final class UpperLetterKeyListener implements View.OnClickListener {
	final PasswordKeypad host;

	private UpperLetterKeyListener(PasswordKeypad host) {
		this.host = host;
	}

	UpperLetterKeyListener(PasswordKeypad host, byte unused) {
		this(host);
	}

	@Override
	public final void onClick(View view) {
		host.text = host.inputField.getText().toString();
		int id = view.getId();
		// upperIds and upperLetters share indexes; an unmatched id appends nothing.
		for (int i = 0; i < host.upperIds.length; ++i) {
			if (id != host.upperIds[i]) {
			}else{
				if (host.text.length() == host.maxLength) {
					return;
				}
				host.text = host.text + host.upperLetters[i];
				break;
			}
		}
		host.inputField.setText(host.text);
		host.targetView.setText(host.text);
	}
}
