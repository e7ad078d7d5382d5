package com.obderia.jybank;

import android.view.View;
import android.widget.AdapterView;

final class NodeListItemSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
	final NodeListActivity activity;

	NodeListItemSelectedListener(NodeListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int pos,
			long arg3) {
		if(activity.bankTypeFilter != pos){
			activity.bankTypeFilter = pos;
			activity.resetAndLoad();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
}
