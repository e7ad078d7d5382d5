/*
 * Handles a tap on a SettingHisListActivity row by starting SettingActivity through an action
 * string, passing the tapped position as "SelectHisIndex", then closing the list screen.
 */
package com.obderia.nbbank.config;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class HisItemClickListener implements AdapterView.OnItemClickListener {
	final SettingHisListActivity activity;
	
	HisItemClickListener(SettingHisListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent("com.obderia.nbbank.config.SettingActivity");
		Bundle bundle = new Bundle();
		bundle.putInt("SelectHisIndex", position);
		intent.putExtras(bundle);
		// Restricting the action-based intent to this app's package means only this app's
		// activities can receive it.
		intent.setPackage(activity.getPackageName());
		activity.context.startActivity(intent);
		activity.finish();
	}

}
