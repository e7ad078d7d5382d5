/*
 * Redraws the download notification's progress bar and percentage text from the service's progress
 * field, on the service's background looper.
 */
package com.obderia.nbbank.download;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brinevik.jybank.R;

@SuppressLint("HandlerLeak")
final class ProgressHandler extends Handler {
	final DownloadService service;
	int lastProgress = 0;

	public ProgressHandler(DownloadService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		// The percentage changes far less often than 10 KB chunks arrive, so an unchanged value
		// skips the repost.
		if (service.progress != lastProgress) {
			service.remoteViews.setProgressBar(R.id.noti_pd, 100, service.progress, false);
			service.remoteViews.setTextViewText(R.id.noti_progress, "下载" + service.progress + "%");
			service.notification.contentView = service.remoteViews;
			lastProgress = service.progress;
			// Reapplies openIntent, which onComplete may have replaced with the install intent.
			service.notification.contentIntent = service.openIntent;
			service.notificationManager.notify(0, service.notification);
			super.handleMessage(msg);
		}
	}
}
