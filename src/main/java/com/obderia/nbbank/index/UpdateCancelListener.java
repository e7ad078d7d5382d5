/*
 * Cancel listener for the required-update dialog. It dismisses the dialog and exits the app, so
 * the app cannot be used without updating.
 */
package com.obderia.nbbank.index;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {
    final MainMessageHandler handler;

    UpdateCancelListener(MainMessageHandler handler) {
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        NewIndexActivity.exitApp();
    }
}
