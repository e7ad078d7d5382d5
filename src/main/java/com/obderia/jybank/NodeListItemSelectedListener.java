package com.obderia.jybank;

import android.view.View;
import android.widget.AdapterView;

final class NodeListItemSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
	final NodeListActivity activity;

	NodeListItemSelectedListener(NodeListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		if(activity.bankTypeFilter != pos){
			activity.bankTypeFilter = pos;
			activity.resetAndLoad();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
