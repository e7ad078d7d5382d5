/*
 * Click listener that opens GuanZhuActivity with an explicit intent. The current activity is not
 * finished, so it stays on the back stack.
 */
package com.obderia.nbbank.index;

import android.content.Intent;
import android.view.View;

final class FollowClickListener implements View.OnClickListener {
    final NewIndexActivity activity;

    FollowClickListener(NewIndexActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, GuanZhuActivity.class);
        this.activity.startActivity(intent);
    }
}
