package com.obderia.jybank;

import android.view.View;

final class ListReloadClickListener implements android.view.View.OnClickListener {
	final MerchantSearchList_1Activity activity;
	
	ListReloadClickListener(MerchantSearchList_1Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.resetAndLoad();
	}
}
