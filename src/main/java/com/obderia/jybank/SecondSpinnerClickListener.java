package com.obderia.jybank;

import android.view.View;

final class SecondSpinnerClickListener implements View.OnClickListener {
    final MerchantSearchActivity activity;
    
    SecondSpinnerClickListener(MerchantSearchActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.districtSpinner.performClick();
    }
}
