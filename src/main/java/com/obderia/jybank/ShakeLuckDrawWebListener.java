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
		Intent i = new Intent(activity, MBankWeb.class);
		Bundle b = new Bundle();
		// The URL is baseUrl followed directly by the path, so baseUrl must end with a slash.
		// bankCode comes from BTSApp.getBankCode().
		b.putString(
				"action_url",
				(new StringBuilder(String.valueOf(AppConfig.baseUrl)))
						.append("svt/LuckDraw.do?OS_TYPE=android&method=goToMenu&bankCode=")
						.append(BTSApp.getBankCode()).toString());
		i.putExtras(b);
		// setPackage keeps the intent inside this app.
		i.setPackage(activity.getPackageName());
		activity.startActivity(i);
	}
}
