package com.obderia.jybank;

import android.view.View;

/**
 * Upper-case letter keys of NetworkPasswordKeypad.
 */
final class SecondTableKeyClickListener implements View.OnClickListener {
	final NetworkPasswordKeypad host;

	private SecondTableKeyClickListener(NetworkPasswordKeypad host) {
		this.host = host;
	}

	SecondTableKeyClickListener(NetworkPasswordKeypad host, byte unused) {
		this(host);
	}

	@Override
	public final void onClick(View view) {
		host.text = host.inputField.getText().toString();
		int id = view.getId();
		for (int i = 0; i < host.upperIds.length; ++i) {
			if (id == host.upperIds[i]) {
				if (host.text.length() == host.maxLength) {
					return;
				}
				host.text = host.text + host.upperLetters[i];
				break;
			}
		}
		host.inputField.setText(host.text);
	}
}
