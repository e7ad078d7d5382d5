/*
 * Handles the history list's right title button by finishing SettingHisListActivity; the stored
 * history is left untouched.
 */
package com.obderia.nbbank.config;

import android.view.View;

final class HisListBackListener implements View.OnClickListener {
    final SettingHisListActivity activity;

    HisListBackListener(final SettingHisListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
