/*
 * Empty dialog button listener bound to NewIndexActivity. Pressing its button only lets the dialog
 * close on its own.
 */
package com.obderia.nbbank.index;

import android.content.DialogInterface;

final class NoOpListener implements DialogInterface.OnClickListener {
    final NewIndexActivity activity;

    NoOpListener(NewIndexActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Intentionally empty
    }
}
