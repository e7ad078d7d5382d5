package com.obderia.nbbank.index;

import android.view.View;

/**
 * Closes the photo popup before handing the clicked view to handleDismissShare.
 */
final class FenXiangDismissAndShareListener implements View.OnClickListener {
    final FenXiangActivity activity;

    FenXiangDismissAndShareListener(FenXiangActivity activity_) {
        activity = activity_;
    }

    @Override
    public final void onClick(View v) {
        activity.photoWindow.dismiss();
        FenXiangActivity.handleDismissShare(activity, v);
    }
}
