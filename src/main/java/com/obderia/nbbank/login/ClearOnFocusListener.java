package com.obderia.nbbank.login;

import android.view.View;

final class ClearOnFocusListener implements
        View.OnFocusChangeListener {
	final LoginActivity activity;

	ClearOnFocusListener(LoginActivity activity1) {
		activity = activity1;
	}
	public final void onFocusChange(View view, boolean flag) {
		// The account field is emptied each time it gains focus. Losing focus leaves it unchanged.
		if (flag)
			activity.accountEdit.setText("");
	}
}
