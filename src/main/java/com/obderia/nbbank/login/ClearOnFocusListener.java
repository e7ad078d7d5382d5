/*
 * Empties the account field each time the watched view gains focus; losing focus leaves the field
 * unchanged.
 */
package com.obderia.nbbank.login;

import android.view.View;

final class ClearOnFocusListener implements
        View.OnFocusChangeListener {
	final LoginActivity activity;

	ClearOnFocusListener(LoginActivity activity) {
		this.activity = activity;
	}
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus)
			activity.accountEdit.setText("");
	}
}
