/*
 * Dialog button listener that calls NewIndexActivity's static exitApp, whatever button index it
 * gets, and ignores the dialog itself.
 */
package com.obderia.nbbank.index;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final NewIndexActivity activity;

    ExitConfirmListener(NewIndexActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        NewIndexActivity.exitApp();
    }
}
