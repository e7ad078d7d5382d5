/*
 * Wraps MainActivity.loadBanner so onCreate can run its network and file work off the main thread.
 */
package com.obderia.nbbank;

final class BannerLoaderRunnable implements Runnable {
    final MainActivity activity;

    BannerLoaderRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.loadBanner(activity);
    }
}
