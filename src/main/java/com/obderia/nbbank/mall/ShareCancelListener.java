/*
 * Handles the negative button of ShareActivity's exit dialog; its empty onClick simply lets the
 * dialog close while the app keeps running.
 */
package com.obderia.nbbank.mall;

import android.content.DialogInterface;

final class ShareCancelListener implements DialogInterface.OnClickListener {
    final ShareActivity activity;

    ShareCancelListener(ShareActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
