package com.obderia.jybank;

import android.view.View;

final class MerchantList1BackListener implements android.view.View.OnClickListener {
	final MerchantSearchList_1Activity activity;
	
	MerchantList1BackListener(MerchantSearchList_1Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
