package com.obderia.jybank;

import android.view.View;
import android.widget.AdapterView;

final class DistrictItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final MerchantSearchActivity activity;
	
	DistrictItemSelectedListener(MerchantSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		activity.districtSelectButton.setText(activity.districtList.get(position));

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
