/*
 * Handles progress messages for ShareActivity on the main thread that created it. Message 0 shows
 * the shared progress dialog, message 1 hides it, and any other value leaves the dialog unchanged.
 */
package com.obderia.nbbank.mall;

import android.os.Handler;
import android.os.Message;

final class ShareProgressHandler extends Handler {
    final ShareActivity activity;

    ShareProgressHandler(ShareActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        // The flag checked is the handler thread's own interrupt status; when it is set, the
        // message is dropped without touching the dialog.
        if (!Thread.currentThread().isInterrupted()) {
            switch (message.what) {
            case 0:
                activity.progressDialog.show();
                break;
            case 1:
                activity.progressDialog.hide();
                break;
            }
        }
        super.handleMessage(message);
    }
}
