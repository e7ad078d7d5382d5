package com.obderia.jybank;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

final class MerchantCityHandler extends Handler {
	final MerchantSearchActivity activity;

	MerchantCityHandler(MerchantSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (1 == msg.what) {
			activity.cityList.clear();
			activity.cityList.add("请选择所在城市");

			List<FstArea> firstAreaList = activity.dataLoader.areaList.getFstAreas();
			for (FstArea area : firstAreaList) {
				activity.cityList.add(area.getFstAreaNameCn());
			}

			activity.cityAdapter.notifyDataSetChanged();

			if (activity.dataLoader.selectSavedCity()) {
				try {
					activity.citySpinner
							.setSelection(activity.dataLoader.cityIndex + 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		if (2 == msg.what) {
			Toast.makeText(activity.context, "加载城市信息失败",
					Toast.LENGTH_SHORT).show();

		}

		if (null != activity.loadingDialog) {
			activity.loadingDialog.dismiss();
		}
	}

}
