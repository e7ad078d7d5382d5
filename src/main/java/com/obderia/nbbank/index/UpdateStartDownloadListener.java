/*
 * Confirm listener for the optional-update dialog. It starts DownloadService with flag "start" and
 * the activity's curAppUrl.
 */
package com.obderia.nbbank.index;

import android.content.DialogInterface;
import android.content.Intent;

import com.obderia.nbbank.download.DownloadService;

final class UpdateStartDownloadListener implements DialogInterface.OnClickListener {
    final MainMessageHandler handler;

    UpdateStartDownloadListener(MainMessageHandler handler) {
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intentStart = new Intent(this.handler.activity, DownloadService.class);
        intentStart.putExtra("flag", "start");
        intentStart.putExtra("url", this.handler.activity.curAppUrl);
        // Unlike the required-update confirm, this does not finish the activity, so the app keeps
        // running while the download is requested.
        this.handler.activity.startService(intentStart);
    }
}
