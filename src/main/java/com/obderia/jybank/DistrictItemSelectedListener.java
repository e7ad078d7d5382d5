package com.obderia.jybank;

import android.view.View;
import android.widget.AdapterView;

final class DistrictItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final MerchantSearchActivity activity;
	
	DistrictItemSelectedListener(MerchantSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int pos,
			long arg3) {

		activity.districtSelectButton.setText(activity.districtList.get(pos));

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
