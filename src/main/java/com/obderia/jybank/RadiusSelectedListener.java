package com.obderia.jybank;

import android.view.View;
import android.widget.AdapterView;

final class RadiusSelectedListener implements AdapterView.OnItemSelectedListener {
	final MerchantSearchList_1Activity activity;
	
	RadiusSelectedListener(MerchantSearchList_1Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int pos,
			long arg3) {
		int tmp = 0;
		switch (pos) {
	        case 0:
	            tmp = 1500;
	            break;
	        case 1:
	            tmp = 1000;
	            break;
	        case 2:
	            tmp = 500;
	            break;
		}
		
		if(tmp > 0 && activity.searchRange != tmp){
			activity.searchRange = tmp;
			activity.resetAndLoad();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
}
