package com.obderia.nbbank.index;

import android.view.View;

/**
 * Closes the photo popup before opening the share popup at the clicked view.
 */
final class GuanZhuDismissAndShareListener implements View.OnClickListener {
    final GuanZhuActivity activity;

    GuanZhuDismissAndShareListener(GuanZhuActivity activity_) {
        activity = activity_;
    }

    @Override
    public final void onClick(View view) {
        activity.photoWindow.dismiss();
        activity.showSharePopup(view);
    }
}
