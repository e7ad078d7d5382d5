/*
 * Cancel button of the password reset screen: finishes the activity with result code -111, plays a
 * slide-right exit animation and turns AppConstants.debugMode off.
 */
package com.obderia.jybank;

import android.view.View;

final class ResetCancelListener implements View.OnClickListener {
    final ResetPwdActivity owner;
    
    ResetCancelListener(ResetPwdActivity resetPwdActivity) {
    	this.owner = resetPwdActivity;
    }

    @Override
    public void onClick(View v) {
        this.owner.activity.setResult(-111);
        this.owner.activity.finish();
        // Placed after finish so that the transition applies to this exit.
        this.owner.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        AppConstants.debugMode = false;
    }
}
