/*
 * Opens IndexActivity on the self-sign page. It passes setIndicator 0 and a directUrl extra built
 * from AppConfig.baseUrl plus a fixed path.
 */
package com.obderia.nbbank.login;

import android.content.Intent;
import android.view.View;

import com.obderia.base.AppConfig;
import com.obderia.nbbank.index.IndexActivity;

final class OpenSelfSignListener implements
        View.OnClickListener {
	final LoginActivity activity;

	OpenSelfSignListener(LoginActivity activity) {
		this.activity = activity;
	}
	public final void onClick(View view) {
		Intent intent = new Intent(activity, IndexActivity.class);
		intent.putExtra("setIndicator", "0");
		intent.setPackage(activity.getPackageName());
		// The bank code and OS type in the query are fixed in this string rather than read from
		// BTSApp.
		intent.putExtra(
				"directUrl",
				(new StringBuilder(String.valueOf(AppConfig.baseUrl)))
						.append("/svt/SelfSign.do?method=goToSelfSign&bankCode=1412&OS_TYPE=android")
						.toString());
		activity.startActivity(intent);
	}
}
