/*
 * On any click, closes the activity's photo popup and then calls its saveImage, in that order. The
 * clicked view is not used.
 */
package com.obderia.nbbank.index;

import android.view.View;

final class GuanZhuDismissAndRefreshListener implements View.OnClickListener {
    final GuanZhuActivity activity;

    GuanZhuDismissAndRefreshListener(GuanZhuActivity activity_) {
        activity = activity_;
    }

    @Override
    public final void onClick(View view) {
        activity.photoWindow.dismiss();
        activity.saveImage();
    }
}
