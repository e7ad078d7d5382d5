package com.obderia.nbbank.config;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class HisItemClickListener implements AdapterView.OnItemClickListener {
	final SettingHisListActivity activity;
	
	HisItemClickListener(SettingHisListActivity a) {
		activity = a;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent it = new Intent("com.obderia.nbbank.config.SettingActivity");
		Bundle bun = new Bundle();
		bun.putInt("SelectHisIndex", position);
		it.putExtras(bun);
		it.setPackage(activity.getPackageName());
		activity.context.startActivity(it);
		activity.finish();
	}

}
