/*
 * Click listener that selects bottom tab 2 of IndexActivity through its static helper, passing the
 * stored activity.
 */
package com.obderia.nbbank.index;

import android.view.View;

final class TabTwoClickListener implements View.OnClickListener {
    final IndexActivity activity;

    TabTwoClickListener(IndexActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        IndexActivity.selectBottomTab(this.activity, 2);
    }
}
