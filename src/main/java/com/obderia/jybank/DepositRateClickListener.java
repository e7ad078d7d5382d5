package com.obderia.jybank;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** 点击利率栏时打开存款利率列表，结果由 onActivityResult(1, result_data) 接收 **/
final class DepositRateClickListener implements View.OnClickListener {
	final Activity activity;

	DepositRateClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, LoadLilvListActivity.class), 1);
	}
}
