/*
 * Click listener that starts FenXiangActivity with an explicit intent. The home screen is not
 * finished, so back returns to it.
 */
package com.obderia.nbbank.index;

import android.content.Intent;
import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final NewIndexActivity activity;

    ShareClickListener(NewIndexActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, FenXiangActivity.class);
        this.activity.startActivity(intent);
    }
}
