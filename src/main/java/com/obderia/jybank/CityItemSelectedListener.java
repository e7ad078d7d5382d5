package com.obderia.jybank;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.List;

final class CityItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final MerchantSearchActivity activity;
	
	CityItemSelectedListener(MerchantSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.citySelectButton.setText(activity.cityList.get(position));

		activity.districtList.clear();
		activity.districtList.add("请选择所在区县");

		if (position > 0) {
			FstArea item = activity.dataLoader.areaList.getFstAreas().get(position - 1);
			List<SecArea> secAreaList = item.secAreas;
			for (SecArea secArea : secAreaList) {
				activity.districtList.add(secArea.getSecAreaNameCn());
			}
		}

		activity.districtAdapter = new ArrayAdapter<String>(
				activity.context, android.R.layout.simple_spinner_item, activity.districtList);
		activity.districtAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activity.districtSpinner.setAdapter(activity.districtAdapter);

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
