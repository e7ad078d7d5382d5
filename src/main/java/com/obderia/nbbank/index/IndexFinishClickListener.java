/*
 * Finishes the owning IndexActivity on any click. The clicked view is ignored, so one instance can
 * serve several views.
 */
package com.obderia.nbbank.index;

import android.view.View;

final class IndexFinishClickListener implements View.OnClickListener {
    final IndexActivity activity;

    IndexFinishClickListener(IndexActivity activity_) {
        activity = activity_;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
