/*
 * Runnable that first marks the app as launched and then loads the home screen's data for the
 * activity.
 */
package com.obderia.nbbank.index;

import com.obderia.base.BTSApp;

final class InitTask implements Runnable {
    final NewIndexActivity activity;

    InitTask(NewIndexActivity activity) {
        this.activity = activity;
    }

    public void run() {
        BTSApp.getInstance().markLaunched();
        NewIndexActivity.loadHomeData(this.activity);
    }
}
