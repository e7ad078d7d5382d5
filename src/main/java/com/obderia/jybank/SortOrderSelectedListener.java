package com.obderia.jybank;

import android.view.View;
import android.widget.AdapterView;

final class SortOrderSelectedListener implements AdapterView.OnItemSelectedListener {
	final MerchantSearchList_1Activity activity;
	
	SortOrderSelectedListener(MerchantSearchList_1Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int pos, long id) {
		if(activity.businessTypeIndex != pos){
			activity.businessTypeIndex = pos;
			activity.resetAndLoad();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
