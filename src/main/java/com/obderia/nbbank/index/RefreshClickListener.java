package com.obderia.nbbank.index;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final NewIndexActivity activity;

    RefreshClickListener(NewIndexActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the menu view. Nothing is reloaded.
     */
    public final void onClick(View arg0) {
        this.activity.menuView.closeMenu();
    }
}
