/*
 * Keeps the FenXiangActivity given at construction, so the photo popup is opened by that same
 * activity, with the tapped view passed as the argument.
 */
package com.obderia.nbbank.index;

import android.view.View;

/**
 * Passes every click, with its view, to FenXiangActivity.showPhotoPopup.
 */
final class FenXiangPopupClickListener implements View.OnClickListener {
    final FenXiangActivity activity;

    FenXiangPopupClickListener(FenXiangActivity activity_) {
        activity = activity_;
    }

    @Override
    public final void onClick(View view) {
        activity.showPhotoPopup(view);
    }
}
