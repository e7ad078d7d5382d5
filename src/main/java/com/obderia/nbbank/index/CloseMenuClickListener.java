/*
 * Click listener that closes the activity's menu view, whichever view was clicked.
 */
package com.obderia.nbbank.index;

import android.view.View;

final class CloseMenuClickListener implements View.OnClickListener {
    final NewIndexActivity activity;

    CloseMenuClickListener(NewIndexActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.menuView.closeMenu();
    }
}
