package com.obderia.nbbank.index;

import android.view.View;

/**
 * Passes clicks on the first contact row to showConfirmDialog with that row's type and view.
 */
final class ContactusFirstItemClickListener implements View.OnClickListener {
    final ContactusLoadTask task;

    ContactusFirstItemClickListener(ContactusLoadTask task_, String type_) {
        task = task_;
        type = type_;
    }

    @Override
    public final void onClick(View v) {
        task.activity.showConfirmDialog(type, task.activity.callContentOne);
    }

    private final String type;
}
