/*
 * Click listener that starts Rl_shakeActivity with an explicit intent. The current screen stays
 * open beneath it.
 */
package com.obderia.nbbank.index;

import android.content.Intent;
import android.view.View;

final class ShakeClickListener implements View.OnClickListener {
    final NewIndexActivity activity;

    ShakeClickListener(NewIndexActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent shakeIntent = new Intent(this.activity, Rl_shakeActivity.class);
        this.activity.startActivity(shakeIntent);
    }
}
