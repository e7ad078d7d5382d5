/*
 * Finishes the owning FenXiangActivity on any click, whatever view was clicked, which ends that
 * screen.
 */
package com.obderia.nbbank.index;

import android.view.View;

final class FenXiangFinishClickListener implements View.OnClickListener {
    final FenXiangActivity activity;

    FenXiangFinishClickListener(FenXiangActivity activity_) {
        activity = activity_;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
