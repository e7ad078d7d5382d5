package com.obderia.jybank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Map;

final class SearchButtonClickListener implements android.view.View.OnClickListener {
	final MerchantSearchActivity activity;
	private final ArrayList merchantTypes;
	
	SearchButtonClickListener(MerchantSearchActivity activity, ArrayList merchantTypes){
		this.activity = activity;
		this.merchantTypes = merchantTypes;
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		int pos = activity.citySpinner.getSelectedItemPosition();
		if (pos > 0) {
			FstArea firstArea = activity.dataLoader.areaList.getFstAreas().get(
					pos - 1);
			bundle.putString("FST_AREA", firstArea.getFstAreaId());
			int districtPos = activity.districtSpinner.getSelectedItemPosition();
			if (districtPos > 0) {
				SecArea secondArea = activity.dataLoader.areaList
						.getFstAreas().get(pos - 1)
						.secAreas.get(districtPos - 1);
				bundle
						.putString("secAreaNameCn", secondArea
								.getSecAreaNameCn());
				bundle
						.putString("secAreaNameEn", secondArea
								.getSecAreaNameEn());
			}

			Map map = (Map) merchantTypes
					.get(activity.businessTypeSpinner.getSelectedItemPosition());

			bundle.putInt("businessType", Integer
					.valueOf((String) map.get("id")));

			bundle.putSerializable("merTypeList", merchantTypes);

			Intent intent = new Intent(activity,
					MerchantSearchListActivity.class);
			intent.putExtras(bundle);
			activity.startActivity(intent);

		} else {
			Toast.makeText(activity, "请选择所在城市", Toast.LENGTH_SHORT).show();
		}
	}
}
