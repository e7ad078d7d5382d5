package com.obderia.jybank;

import android.content.Intent;
import android.view.View;

final class AssistantRestartClickListener implements android.view.View.OnClickListener {
	final AssistantGeRenDaiKuanActivity activity;
	
	AssistantRestartClickListener(AssistantGeRenDaiKuanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		Intent intent = new Intent(activity, AssistantGeRenDaiKuanActivity.class);
		activity.startActivity(intent);
	}
}
