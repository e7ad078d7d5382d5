package com.obderia.jybank;

import android.view.View;

/**
 * Backspace key of NetworkPasswordKeypad: drops the last character.
 */
final class BackspaceClickListener implements View.OnClickListener {
	final NetworkPasswordKeypad host;

	private BackspaceClickListener(NetworkPasswordKeypad host) {
		this.host = host;
	}

	BackspaceClickListener(NetworkPasswordKeypad host, byte unused) {
		this(host);
	}

	@Override
	public final void onClick(View view) {
		host.text = host.inputField.getText().toString();
		if (BankUtils.isEmpty(host.text) || host.text.length() <= 1) {
			host.text = "";
		} else {
			host.text = host.text.substring(0, host.text.length() - 1);
		}
		host.inputField.setText(host.text);
	}
}
