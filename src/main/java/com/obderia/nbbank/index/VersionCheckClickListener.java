/*
 * Click listener that runs a new CaptchaLoadTask with no arguments, the same task that message
 * code 15 starts.
 */
package com.obderia.nbbank.index;

import android.view.View;

final class VersionCheckClickListener implements View.OnClickListener {
    final NewIndexActivity activity;

    VersionCheckClickListener(NewIndexActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        new CaptchaLoadTask(this.activity).execute(new String[0]);
    }
}
