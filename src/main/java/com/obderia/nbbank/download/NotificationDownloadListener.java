/*
 * Turns download callbacks into service state. It records the length, computes a percentage for
 * ProgressHandler, and opens the installer on completion. On error or cancel it resets state and
 * stops the service.
 */
package com.obderia.nbbank.download;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;

import com.brinevik.jybank.R;

import java.io.File;

final class NotificationDownloadListener implements DownloadListener {
	final DownloadService service;
	int contentLength;
	Intent broadcastIntent;

	NotificationDownloadListener(DownloadService service) {
		this.service = service;
		broadcastIntent = new Intent();
	}

	@Override
	public final void onPause() {
		service.state = FileDownloader.PAUSE;
	}

	@Override
	public final void onStart(int size) {
		contentLength = size;
		service.state = FileDownloader.START;
	}

	@Override
	public final void onComplete(File file) {
		service.fileName = file.getName();
		Intent install = new Intent();
		File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/"
				+ service.fileName);
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		install.setAction(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// The notification tap now opens the same install intent that is started right away below.
		service.openIntent = PendingIntent.getActivity(service, R.string.app_name, install,
				PendingIntent.FLAG_UPDATE_CURRENT);
		service.notification.contentIntent = service.openIntent;
		service.startActivity(install);
		DownloadService.collapseStatusBar(service);
	}

	@Override
	public final void onResume() {
		service.state = FileDownloader.START;
	}

	@Override
	public final void onProgress(int size) {
		if (service.state == FileDownloader.START) {
			// With 5,120 of 10,240 bytes, 0.5 × 100 gives 50; reaching 100 sets COMPLETE, and
			// later calls are skipped.
			service.progress = (int) ((float) size / contentLength * 100);
			if (service.progress == 100)
				service.state = FileDownloader.COMPLETE;
			Message msg = new Message();
			service.handler.sendMessage(msg);
		}
	}

	@Override
	public final void onError() {
		// Sends "my_download_fail" so other components can react before the service stops.
		broadcastIntent.setAction("my_download_fail");
		service.sendBroadcast(broadcastIntent);
		service.state = FileDownloader.UNSTART;
		service.stopSelf();
	}

	@Override
	public final void onCancel() {
		service.progress = 0;
		service.state = FileDownloader.UNSTART;
		service.stopSelf();
	}
}
