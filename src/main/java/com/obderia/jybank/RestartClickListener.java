/*
 * Resets the screen by finishing the current AssistantLilv and starting a fresh instance, which
 * discards everything entered.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.view.View;

final class RestartClickListener implements View.OnClickListener {
    final AssistantLilv activity;

    RestartClickListener(AssistantLilv activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Finishing first keeps the old instance off the back stack; a finishing activity can
        // still start another.
        activity.finish();
        Intent intent = new Intent(activity, AssistantLilv.class);
        activity.startActivity(intent);
    }
}
