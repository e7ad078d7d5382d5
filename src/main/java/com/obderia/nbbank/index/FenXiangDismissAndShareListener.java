package com.obderia.nbbank.index;

import android.view.View;

/**
 * Closes the photo popup before opening the share popup at the clicked view.
 */
final class FenXiangDismissAndShareListener implements View.OnClickListener {
    final FenXiangActivity activity;

    FenXiangDismissAndShareListener(FenXiangActivity activity_) {
        activity = activity_;
    }

    @Override
    public final void onClick(View v) {
        activity.photoWindow.dismiss();
        activity.showSharePopup(v);
    }
}
