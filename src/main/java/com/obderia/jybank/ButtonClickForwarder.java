package com.obderia.jybank;

import android.view.View;

final class ButtonClickForwarder implements View.OnClickListener {
	final MerchantSearchActivity activity;

	ButtonClickForwarder(MerchantSearchActivity activity){
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) {
    	activity.businessTypeSpinner.performClick();
    }
}
