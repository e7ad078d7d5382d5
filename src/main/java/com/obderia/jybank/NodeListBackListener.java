package com.obderia.jybank;

import android.view.View;

final class NodeListBackListener implements android.view.View.OnClickListener {
	final NodeListActivity activity;

	NodeListBackListener(NodeListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
