package com.obderia.nbbank.index;

/**
 * Runnable that dismisses the activity's login progress dialog, which LoginProgressShower must
 * have created first.
 */
final class LoginProgressDismisser implements Runnable {
    final NewIndexActivity activity;

    LoginProgressDismisser(NewIndexActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.progressDialog.dismiss();
    }
}
