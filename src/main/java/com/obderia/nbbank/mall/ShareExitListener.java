/*
 * Handles the positive button of ShareActivity's exit dialog; choosing it clears the session,
 * finishes every registered activity and ends the process.
 */
package com.obderia.nbbank.mall;

import android.content.DialogInterface;

final class ShareExitListener implements DialogInterface.OnClickListener {
    final ShareActivity activity;

    ShareExitListener(ShareActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.exitApp();
    }
}
