package com.obderia.jybank;

import android.view.View;

final class MerchantListBackListener implements android.view.View.OnClickListener {
	final MerchantSearchListActivity activity;
	
	MerchantListBackListener(MerchantSearchListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
