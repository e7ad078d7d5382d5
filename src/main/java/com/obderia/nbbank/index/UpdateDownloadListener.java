/*
 * Confirm listener for the required-update dialog. It asks DownloadService to start downloading
 * curAppUrl, then finishes the activity and exits the app.
 */
package com.obderia.nbbank.index;

import android.content.DialogInterface;
import android.content.Intent;

import com.obderia.nbbank.download.DownloadService;

final class UpdateDownloadListener implements DialogInterface.OnClickListener {
    final MainMessageHandler handler;

    UpdateDownloadListener(MainMessageHandler handler) {
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intentStart = new Intent(this.handler.activity, DownloadService.class);
        intentStart.putExtra("flag", "start");
        intentStart.putExtra("url", this.handler.activity.curAppUrl);
        // The service is started before the exit, so the download is requested even though the
        // screen closes right after.
        this.handler.activity.startService(intentStart);
        this.handler.activity.finish();
        NewIndexActivity.exitApp();
    }
}
