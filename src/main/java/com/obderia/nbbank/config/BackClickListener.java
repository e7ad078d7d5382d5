/*
 * Title bar left-button handler on the settings screen; it finishes SettingActivity without saving
 * anything.
 */
package com.obderia.nbbank.config;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final SettingActivity activity;

    BackClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
