/*
 * Handles a tap on a SettingHisListActivity row by opening SettingActivity with the tapped
 * position under "SelectCommonHisIndex", then closing the list screen.
 */
package com.obderia.nbbank.config;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class CommonHisItemClickListener implements AdapterView.OnItemClickListener {
	final SettingHisListActivity activity;
	
	CommonHisItemClickListener(SettingHisListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("SelectCommonHisIndex", position);
		intent.putExtras(bundle);
		intent.setClass(activity.context, SettingActivity.class);
		intent.setPackage(activity.getPackageName());
		activity.context.startActivity(intent);
		// Finishing after the start removes the list from the back stack, so going back from
		// SettingActivity skips it.
		activity.finish();
	}

}
