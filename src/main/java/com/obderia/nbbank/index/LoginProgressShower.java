package com.obderia.nbbank.index;

import android.app.ProgressDialog;

final class LoginProgressShower implements Runnable {
    final NewIndexActivity activity;

    LoginProgressShower(NewIndexActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new spinner dialog on each run. It cannot be cancelled, so only
     * LoginProgressDismisser closes it.
     */
    public void run() {
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.activity.progressDialog.setMessage("正在登录,请稍等....");
        this.activity.progressDialog.setIndeterminate(false);
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.show();
    }
}
