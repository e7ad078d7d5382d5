/*
 * Run on the UI thread after a remembered login. It replaces the account field's text with a
 * partly starred form.
 */
package com.obderia.nbbank.index;

final class PhoneMaskRunnable implements Runnable {

	final LoginRunnable loginRunnable;

	PhoneMaskRunnable(LoginRunnable loginRunnable) {
		this.loginRunnable = loginRunnable;
	}

	@Override
	public void run() {
		String account = loginRunnable.activity.accountInput
				.getText().toString().trim();
		String maskedAccount = account;
		if (!"".equals(account)) {
			// 11 characters keep the first 3 and last 4, so 12345678901 becomes 123****8901. 18
			// characters keep the first 6 and last 3. Otherwise, 12 or more keep the first 4 plus
			// everything from index 12. Other lengths stay unchanged.
			if (account.length() == 11) {
				maskedAccount = account.substring(0, 3)
						+ "****"
						+ account.substring(7,
								account.length());
			} else if (account.length() == 18) {
				maskedAccount = account.substring(0, 6)
						+ "*********"
						+ account.substring(15,
								account.length());

			} else if (account.length() >= 12) {
				maskedAccount = account.substring(0, 4)
						+ "*********"
						+ account.substring(12,
								account.length());
			}
			account = maskedAccount;
		}

		loginRunnable.activity.accountInput.setText(account);

	}

}
