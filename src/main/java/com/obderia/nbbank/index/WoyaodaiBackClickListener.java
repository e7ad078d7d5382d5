/*
 * Finishes the owning WoyaodaiActivity on any click. It behaves the same as
 * WoyaodaiCloseClickListener, and only the class differs.
 */
package com.obderia.nbbank.index;

import android.view.View;

final class WoyaodaiBackClickListener implements View.OnClickListener {
    final WoyaodaiActivity activity;

    WoyaodaiBackClickListener(WoyaodaiActivity activity_) {
        activity = activity_;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
