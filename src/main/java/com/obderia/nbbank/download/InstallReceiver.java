/*
 * Opens the downloaded APK in the package installer when the notification's "onclick" broadcast
 * arrives, then collapses the status bar panel.
 */
package com.obderia.nbbank.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;

final class InstallReceiver extends BroadcastReceiver {
	final DownloadService service;

	InstallReceiver(DownloadService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("onclick")) {
			Log.i("TAG", "fileName : " + service.fileName);
			// fileName is set only in the listener's onComplete, so taps before a download
			// finishes do nothing.
			if (service.fileName != null && service.fileName.endsWith(".apk")) {
				Intent install = new Intent();
				File apkFile = new File(
						Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/"
								+ service.fileName);
				install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				install.setAction(Intent.ACTION_VIEW);
				install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
				service.startActivity(install);
				DownloadService.collapseStatusBar(context);
			}
		}
	}
}
