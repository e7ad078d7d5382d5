/*
 * Runs one file download in the background and shows its progress in a custom notification.
 * onStartCommand reads a "flag" command and a "url", creates the FileDownloader and
 * DownloadThread, and routes start, pause, resume and stop to them. NotificationDownloadListener
 * writes the shared state and progress fields. ProgressHandler redraws the notification from them,
 * and InstallReceiver opens the saved file when the notification row is tapped.
 */
package com.obderia.nbbank.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.widget.RemoteViews;

import com.brinevik.jybank.R;

import java.lang.reflect.Method;

public class DownloadService extends Service {

	private static DownloadService instance = null;
	String url;
	/**
	 * Holds FileDownloader's UNSTART, START, PAUSE or COMPLETE; the download thread writes it
	 * through the listener.
	 */
	int state;
	FileDownloader downloader;
	DownloadThread downloadThread;
	int progress = 0;
	Notification notification;
	RemoteViews remoteViews;
	NotificationManager notificationManager;
	ProgressHandler handler;
	private Looper looper;
	PendingIntent openIntent;
	String fileName;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		instance = this;
		state = FileDownloader.UNSTART;
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification(R.drawable.icon, "正在下载", System.currentTimeMillis());
		remoteViews = new RemoteViews(getPackageName(), R.layout.download_notify);
		notification.contentView = remoteViews;
		Intent intent = new Intent();
		openIntent = PendingIntent.getActivity(this, R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = openIntent;
		PendingIntent contentIntent = PendingIntent.getActivity(this, R.string.app_name, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
		notification.contentIntent = contentIntent;
		HandlerThread thread = new HandlerThread("ServiceStartArguments");
		thread.start();
		looper = thread.getLooper();
		handler = new ProgressHandler(this, looper);
		// A tap on rl_shengji broadcasts "onclick", which the InstallReceiver registered below
		// handles.
		Intent clickIntent = new Intent("onclick");
		PendingIntent clickPendingIntent = PendingIntent.getBroadcast(this, 0, clickIntent, 0);
		notification.contentView.setOnClickPendingIntent(R.id.rl_shengji, clickPendingIntent);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("onclick");
		registerReceiver(receiver, intentFilter);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// join blocks until download() returns, because resetting state alone does not end its
		// read loop.
		try {
			state = FileDownloader.UNSTART;
			if (downloadThread != null)
				downloadThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		downloadThread = null;
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent comes from a system restart and carries no command, so the service just
		// stops.
		if (intent == null) {
			stopSelf();
		} else {
			String command = intent.getExtras().getString("flag");
			url = intent.getExtras().getString("url");
			if (downloadThread == null)
				downloadThread = new DownloadThread(this);
			if (downloader == null)
				downloader = new FileDownloader(url, url.substring(url.lastIndexOf("/") + 1));
			downloader.listener = listener;
			if (command.equals("start")) {
				notificationManager.notify(0, notification);
				// A new thread starts only from UNSTART or PAUSE and only once the old one has
				// ended, since a Thread cannot be started twice.
				if (state == FileDownloader.UNSTART || state == FileDownloader.PAUSE) {
					if (downloadThread != null && !downloadThread.isAlive()) {
						downloadThread = new DownloadThread(this);
						downloadThread.start();
					}
				}
			} else if (command.equals("pause")) {
				downloader.pause();
			} else if (command.equals("resume")) {
				downloader.resume();
			} else if (command.equals("stop")) {
				// stopSelf leads to onDestroy, which waits for the cancelled thread.
				downloader.cancel();
				stopSelf();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private DownloadListener listener = new NotificationDownloadListener(this);

	private BroadcastReceiver receiver = new InstallReceiver(this);

	// Collapses the notification panel through the hidden status bar service
	public static void collapseStatusBar(Context context) {
		try {
			Object statusBarService = context.getSystemService("statusbar");
			Method method = null;
			// Jelly Bean and earlier expose collapse(), later versions collapsePanels(); a failure
			// is only logged.
			int currentApiVersion = android.os.Build.VERSION.SDK_INT;
			if (currentApiVersion <= Build.VERSION_CODES.JELLY_BEAN) {
				method = statusBarService.getClass().getMethod("collapse");
			} else {
				method = statusBarService.getClass().getMethod("collapsePanels");
			}
			method.invoke(statusBarService);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
