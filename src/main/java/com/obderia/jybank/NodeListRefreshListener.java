package com.obderia.jybank;

import android.view.View;

final class NodeListRefreshListener implements android.view.View.OnClickListener {
	final NodeListActivity activity;

	NodeListRefreshListener(NodeListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.resetAndLoad();
	}
}
