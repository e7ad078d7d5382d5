/*
 * Keeps the GuanZhuActivity given at construction, so the photo popup is opened by that same
 * activity, with the tapped view as argument.
 */
package com.obderia.nbbank.index;

import android.view.View;

/**
 * Passes every click, with its view, to GuanZhuActivity.showPhotoPopup.
 */
final class GuanZhuPopupClickListener implements View.OnClickListener {
    final GuanZhuActivity activity;

    GuanZhuPopupClickListener(GuanZhuActivity activity_) {
        activity = activity_;
    }

    @Override
    public final void onClick(View view) {
        activity.showPhotoPopup(view);
    }
}
