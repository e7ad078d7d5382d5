/*
 * Click listener that selects tab 3 on the activity. Unlike the tab-two listener, it does not move
 * the view pager.
 */
package com.obderia.nbbank.index;

import android.view.View;

final class SwitchToTabThreeListener implements View.OnClickListener {
    final NewIndexActivity activity;

    SwitchToTabThreeListener(NewIndexActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.selectTab(3);
    }
}
