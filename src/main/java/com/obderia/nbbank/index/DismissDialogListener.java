/*
 * Dialog button listener that only dismisses the dialog. The handler it keeps is not read in
 * onClick.
 */
package com.obderia.nbbank.index;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final MainMessageHandler handler;

    DismissDialogListener(MainMessageHandler handler) {
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
