/*
 * Dialog button listener for the network error dialog. Any press exits the app through
 * NewIndexActivity's static exitApp.
 */
package com.obderia.nbbank.index;

import android.content.DialogInterface;

final class ServerErrorOkListener implements DialogInterface.OnClickListener {
    final MainMessageHandler handler;

    ServerErrorOkListener(MainMessageHandler handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialog, int which) {
        NewIndexActivity.exitApp();
    }
}
