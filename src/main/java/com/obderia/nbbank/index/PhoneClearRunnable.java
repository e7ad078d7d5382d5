/*
 * Run on the UI thread by LoginRunnable when the remember box is unchecked. It empties the account
 * field.
 */
package com.obderia.nbbank.index;

final class PhoneClearRunnable implements Runnable {

	final LoginRunnable loginRunnable;

	PhoneClearRunnable(LoginRunnable loginRunnable) {
		this.loginRunnable = loginRunnable;
	}

	@Override
	public void run() {
		loginRunnable.activity.accountInput.setText("");

	}

}
