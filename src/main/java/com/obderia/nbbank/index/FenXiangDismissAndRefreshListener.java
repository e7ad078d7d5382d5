/*
 * On any click, closes the activity's photo popup and then calls its saveImage, in that order. The
 * clicked view is not used.
 */
package com.obderia.nbbank.index;

import android.view.View;

final class FenXiangDismissAndRefreshListener implements View.OnClickListener {
    final FenXiangActivity activity;

    FenXiangDismissAndRefreshListener(FenXiangActivity activity_) {
        activity = activity_;
    }

    @Override
    public final void onClick(View view) {
        activity.photoWindow.dismiss();
        activity.saveImage();
    }
}
