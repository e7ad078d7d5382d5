/*
 * Clears the captcha and password fields on the handler's thread for every message it receives,
 * whatever its what value.
 */
package com.obderia.nbbank.login;

import android.os.Handler;
import android.os.Message;

final class ClearFieldsHandler extends Handler {
	final LoginActivity activity;

	ClearFieldsHandler(LoginActivity activity) {
		this.activity = activity;
	}
	public final void handleMessage(Message message) {
		activity.coderEdit.setText("");
		activity.pwdEdit.setText("");
	}
}
