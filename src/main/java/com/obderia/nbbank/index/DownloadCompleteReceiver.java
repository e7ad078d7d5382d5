/*
 * Handles the download service's broadcasts. Progress and failure actions are ignored. A success
 * action stops DownloadService and, when the file name ends in .apk, opens the package installer
 * on that file in the public Downloads folder. The file is launched only when its canonical path
 * stays inside that folder.
 */
package com.obderia.nbbank.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.obderia.nbbank.download.DownloadService;

import java.io.File;
import java.io.IOException;

final class DownloadCompleteReceiver extends BroadcastReceiver {

	final NewIndexActivity activity;

	DownloadCompleteReceiver(NewIndexActivity activity) {
		this.activity = activity;
	}

	public final void onReceive(Context context,
			Intent intent) {
		String action = intent.getAction();
		if (action.equals("my_download_progress")) {
			return;
		}
		Intent installIntent;
		if (action.equals("my_download_success")) {
                Intent stopIntent = new Intent(this.activity,
				DownloadService.class);
                this.activity.stopService(stopIntent);
                // The "file" extra is a name relative to the Downloads folder. A name without .apk
                // skips installing, although the service has already been stopped.
                String apkfileName = intent.getExtras().getString(
				"file");
			if (apkfileName.endsWith(".apk")) {
				installIntent = new Intent();
				File downloadDir = Environment
						.getExternalStoragePublicDirectory(
								Environment.DIRECTORY_DOWNLOADS);
				File apkFile = new File(
						downloadDir.toString() + "/" + apkfileName);
				if (!isInsideDir(downloadDir, apkFile)) {
					return;
				}
				installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				installIntent.setAction(Intent.ACTION_VIEW);
				installIntent.setDataAndType(Uri.fromFile(apkFile),
						"application/vnd.android.package-archive");
                this.activity.startActivity(installIntent);
			}
		} else if ("my_download_fail".equals(action)) {
			return;
		}
	}

	private static boolean isInsideDir(File dir, File file) {
		try {
			String dirPath = dir.getCanonicalPath();
			// The trailing separator makes the prefix test match whole folder names. For
			// /sdcard/Download, the path /sdcard/Download2/a.apk fails, and a name like ../a.apk
			// resolves to /sdcard/a.apk and fails too. An IOException also counts as outside.
			if (!dirPath.endsWith(File.separator)) {
				dirPath = dirPath + File.separator;
			}
			return file.getCanonicalPath().startsWith(dirPath);
		} catch (IOException e) {
			return false;
		}
	}
}
