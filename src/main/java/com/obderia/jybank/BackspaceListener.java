/*
 * Removes the last character of the keypad entry and writes the result to both inputField and the
 * target view.
 */
package com.obderia.jybank;

import android.view.View;

final class BackspaceListener implements View.OnClickListener {
	final PasswordKeypad host;

	private BackspaceListener(PasswordKeypad host) {
		this.host = host;
	}

	BackspaceListener(PasswordKeypad host, byte unused) {
		this(host);
	}

	@Override
	public final void onClick(View view) {
		host.text = host.inputField.getText().toString();
		// One character or none leaves an empty entry; "123" becomes "12".
		if (BankUtils.isEmpty(host.text) || host.text.length() <= 1) {
			host.text = "";
		} else {
			host.text = host.text.substring(0, host.text.length() - 1);
		}
		host.inputField.setText(host.text);
		host.targetView.setText(host.text);
	}
}
