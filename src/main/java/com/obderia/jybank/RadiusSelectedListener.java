package com.obderia.jybank;

import android.view.View;
import android.widget.AdapterView;

final class RadiusSelectedListener implements AdapterView.OnItemSelectedListener {
	final MerchantSearchList_1Activity activity;
	
	RadiusSelectedListener(MerchantSearchList_1Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		int radius = 0;
		switch (pos) {
	        case 0:
	            radius = 1500;
	            break;
	        case 1:
	            radius = 1000;
	            break;
	        case 2:
	            radius = 500;
	            break;
		}
		
		if(radius > 0 && activity.searchRange != radius){
			activity.searchRange = radius;
			activity.resetAndLoad();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
