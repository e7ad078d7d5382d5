/*
 * Each click starts a new LoginCaptchaLoadTask, so the captcha image is downloaded again and
 * replaced.
 */
package com.obderia.nbbank.login;

import android.view.View;

final class RefreshCaptchaListener implements
        View.OnClickListener {
	final LoginActivity activity;
	RefreshCaptchaListener(LoginActivity activity) {
		this.activity = activity;
	}
public final void onClick(View view) {
new LoginCaptchaLoadTask(activity).execute(new String[0]);
}
}
