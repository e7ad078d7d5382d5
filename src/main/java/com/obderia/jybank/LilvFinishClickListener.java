/*
 * Closes the AssistantLilv screen by calling finish when the view this listener is attached to is
 * clicked.
 */
package com.obderia.jybank;

import android.view.View;

final class LilvFinishClickListener implements View.OnClickListener {
    final AssistantLilv activity;

    LilvFinishClickListener(AssistantLilv activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
