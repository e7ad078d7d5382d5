package com.obderia.jybank;

import android.view.View;
import android.widget.Button;

/**
 * Digit keys of NetworkPasswordKeypad: append the key's label (the digits are shuffled).
 */
final class DigitKeyClickListener implements View.OnClickListener {
	final NetworkPasswordKeypad host;

	private DigitKeyClickListener(NetworkPasswordKeypad host) {
		this.host = host;
	}

	DigitKeyClickListener(NetworkPasswordKeypad host, byte unused) {
		this(host);
	}

	@Override
	public final void onClick(View view) {
		host.text = host.inputField.getText().toString();
		if (host.text.length() == host.maxLength) {
			return;
		}
		host.text = host.text + ((Button) view).getText();
		host.inputField.setText(host.text);
	}
}
