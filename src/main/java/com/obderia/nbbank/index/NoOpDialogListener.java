/*
 * Dialog button listener that does nothing. The dialog still closes after the press, as the
 * framework does by default.
 */
package com.obderia.nbbank.index;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
    final IndexActivity activity;

    NoOpDialogListener(IndexActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Intentionally empty
    }
}
