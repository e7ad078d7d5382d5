package com.obderia.jybank;

import android.view.View;
import android.widget.AdapterView;

final class SortOrderSelectedListener implements AdapterView.OnItemSelectedListener {
	final MerchantSearchList_1Activity activity;
	
	SortOrderSelectedListener(MerchantSearchList_1Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1,
			int pos, long arg3) {
		if(activity.businessTypeIndex != pos){
			activity.businessTypeIndex = pos;
			activity.resetAndLoad();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
}
