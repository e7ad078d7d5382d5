package com.obderia.jybank;

import android.view.View;

/**
 * Lower-case letter keys of NetworkPasswordKeypad.
 */
final class TableKeyClickListener implements View.OnClickListener {
	final NetworkPasswordKeypad host;

	private TableKeyClickListener(NetworkPasswordKeypad host) {
		this.host = host;
	}

	TableKeyClickListener(NetworkPasswordKeypad host, byte unused) {
		this(host);
	}

	@Override
	public final void onClick(View view) {
		host.text = host.inputField.getText().toString();
		int id = view.getId();
		for (int i = 0; i < host.lowerIds.length; ++i) {
			if (id == host.lowerIds[i]) {
				if (host.text.length() == host.maxLength) {
					return;
				}
				host.text = host.text + host.lowerLetters[i];
				break;
			}
		}
		host.inputField.setText(host.text);
	}
}
