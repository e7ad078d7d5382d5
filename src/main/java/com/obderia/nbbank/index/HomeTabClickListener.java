/*
 * Click listener that marks bottom tab 0, then returns to the home screen and closes the current
 * screen.
 */
package com.obderia.nbbank.index;

import android.content.Intent;
import android.view.View;

final class HomeTabClickListener implements View.OnClickListener {
    final IndexActivity activity;

    HomeTabClickListener(IndexActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        IndexActivity.selectBottomTab(this.activity, 0);
        // Implicit intent by action name, limited to this package, with setIndicator "1" passed to
        // the home screen.
        Intent homeIntent = new Intent(NewIndexActivity.className);
        homeIntent.putExtra("setIndicator", "1");
        homeIntent.setPackage(this.activity.getPackageName());
        this.activity.startActivity(homeIntent);
        this.activity.finish();
    }
}
