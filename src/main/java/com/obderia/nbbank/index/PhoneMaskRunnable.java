package com.obderia.nbbank.index;

final class PhoneMaskRunnable implements Runnable {

	final LoginRunnable loginRunnable;

	PhoneMaskRunnable(LoginRunnable loginRunnable) {
		this.loginRunnable = loginRunnable;
	}

	@Override
	public void run() {
		String str = loginRunnable.activity.accountInput
				.getText().toString().trim();
		String changeStr = str;
		if (!"".equals(str)) {
			if (str.length() == 11) {
				changeStr = str.substring(0, 3)
						+ "****"
						+ str.substring(7,
								str.length());
			} else if (str.length() == 18) {
				changeStr = str.substring(0, 6)
						+ "*********"
						+ str.substring(15,
								str.length());

			} else if (str.length() >= 12) {
				changeStr = str.substring(0, 4)
						+ "*********"
						+ str.substring(12,
								str.length());
			}
			str = changeStr;
		}

		loginRunnable.activity.accountInput.setText(str);

	}

}
