/*
 * On any click, calls the static IndexActivity.selectBottomTab with the owning activity and the
 * fixed argument 3. Which view was clicked does not matter.
 */
package com.obderia.nbbank.index;

import android.view.View;

final class IndexTabClickListener implements View.OnClickListener {
    final IndexActivity activity;

    IndexTabClickListener(IndexActivity activity_) {
        activity = activity_;
    }

    @Override
    public final void onClick(View v) {
        IndexActivity.selectBottomTab(activity, 3);
    }
}
