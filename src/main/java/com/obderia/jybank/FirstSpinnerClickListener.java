package com.obderia.jybank;

import android.view.View;

final class FirstSpinnerClickListener implements View.OnClickListener  {
	final MerchantSearchActivity activity;
	
	FirstSpinnerClickListener(MerchantSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.citySpinner.performClick();
		
	}
}
