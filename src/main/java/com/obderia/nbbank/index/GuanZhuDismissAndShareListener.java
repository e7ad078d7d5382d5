package com.obderia.nbbank.index;

import android.view.View;

/**
 * Closes the photo popup before handing the clicked view to handleDismissShare.
 */
final class GuanZhuDismissAndShareListener implements View.OnClickListener {
    final GuanZhuActivity activity;

    GuanZhuDismissAndShareListener(GuanZhuActivity activity_) {
        activity = activity_;
    }

    @Override
    public final void onClick(View view) {
        activity.photoWindow.dismiss();
        GuanZhuActivity.handleDismissShare(activity, view);
    }
}
