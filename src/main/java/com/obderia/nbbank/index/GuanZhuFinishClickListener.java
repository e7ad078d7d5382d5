/*
 * Finishes the owning GuanZhuActivity on any click, whatever view was clicked, which ends that
 * screen.
 */
package com.obderia.nbbank.index;

import android.view.View;

final class GuanZhuFinishClickListener implements View.OnClickListener {
    final GuanZhuActivity activity;

    GuanZhuFinishClickListener(GuanZhuActivity activity_) {
        activity = activity_;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
