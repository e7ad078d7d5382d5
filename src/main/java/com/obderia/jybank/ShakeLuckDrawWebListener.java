package com.obderia.jybank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obderia.base.AppConfig;
import com.obderia.base.BTSApp;

final class ShakeLuckDrawWebListener implements View.OnClickListener {
	final ShakeActivity activity;

	ShakeLuckDrawWebListener(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, MBankWeb.class);
		Bundle bundle = new Bundle();
		// The URL is baseUrl followed directly by the path, so baseUrl must end with a slash.
		// bankCode comes from BTSApp.getBankCode().
		bundle.putString(
				"action_url",
				(new StringBuilder(String.valueOf(AppConfig.baseUrl)))
						.append("svt/LuckDraw.do?OS_TYPE=android&method=goToMenu&bankCode=")
						.append(BTSApp.getBankCode()).toString());
		intent.putExtras(bundle);
		// setPackage keeps the intent inside this app.
		intent.setPackage(activity.getPackageName());
		activity.startActivity(intent);
	}
}
