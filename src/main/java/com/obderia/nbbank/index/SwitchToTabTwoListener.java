/*
 * Click listener that moves the view pager to page 2 and then marks tab 2 as selected.
 */
package com.obderia.nbbank.index;

import android.view.View;

final class SwitchToTabTwoListener implements View.OnClickListener {
    final NewIndexActivity activity;

    SwitchToTabTwoListener(NewIndexActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.viewPager.setCurrentItem(2);
        this.activity.selectTab(2);
    }
}
