/*
 * Streams an HTTP GET into an .apk file in the public Downloads directory and reports each stage
 * to a DownloadListener. download() blocks on the calling thread. pause(), resume() and cancel()
 * only set flags that its read loop polls between chunks. Success means the byte count reached the
 * declared length, or the stream ended when no length was sent.
 */
package com.obderia.nbbank.download;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class FileDownloader {
	// Download states kept in DownloadService.state
	static final int UNSTART = 0;
	static final int START = 1;
	static final int PAUSE = 2;
	static final int COMPLETE = 3;

	DownloadListener listener;
	String url;
	String saveDir;
	String fileName;
	private boolean paused;
	private boolean cancelled;

	public FileDownloader(String url, String fileName) {
		// Saves into the public Downloads directory of external storage.
		this(url, Environment.DIRECTORY_DOWNLOADS, fileName);
	}

	private FileDownloader(String url, String saveDir, String fileName) {
		this.url = url;
		this.saveDir = saveDir;
		this.fileName = fileName;
	}

	public final void download() {
		HttpURLConnection httpUrlConnection = null;
		try {
			URL url = new URL(this.url);
			httpUrlConnection = (HttpURLConnection) url.openConnection();
			httpUrlConnection.setDoInput(true);
			httpUrlConnection.setRequestMethod("GET");
			httpUrlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
			httpUrlConnection.connect();
			int contentLength = httpUrlConnection.getContentLength();
			// getContentLength gives -1 when the server sends no length, and that -1 is passed on
			// as is.
			listener.onStart(contentLength);
			int code = httpUrlConnection.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				File downloadDir = Environment.getExternalStoragePublicDirectory(saveDir);
				if (!fileName.endsWith(".apk"))
					fileName = fileName + ".apk";
				File file = new File(downloadDir, fileName);
				BufferedInputStream bis = new BufferedInputStream(httpUrlConnection.getInputStream());
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
				byte[] data = new byte[10 * 1024];
				int total = 0;
				// The outer loop only repeats while paused, calling onPause and sleeping 50 ms
				// each round. The inner loop reads 10 KB chunks until it is paused, cancelled,
				// reaches the end or reaches the full length.
				readLoop: do {
					if (paused)
						listener.onPause();
					if (cancelled) {
						listener.onCancel();
						break;
					}
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					while (!paused) {
						int len = bis.read(data);
						if (len > 0) {
							bos.write(data, 0, len);
							total += len;
							listener.onProgress(total);
							// Completion fires as soon as 10,240 of 10,240 bytes are written,
							// without reading to the end of the stream.
							if (total == contentLength) {
								listener.onComplete(file);
								bis.close();
								bos.close();
								return;
							} else if (cancelled) {
								listener.onCancel();
								file.delete();
								break readLoop;
							}
						} else {
							bis.close();
							bos.close();
							// End of stream counts as success only for an unknown length (-1);
							// with a known length it means the body came up short.
							if (contentLength < 0)
								listener.onComplete(file);
							else
								listener.onError();
							return;
						}
					}
				} while (true);
				// Reached only after a cancel break.
				bis.close();
				bos.close();
				return;
			}
			listener.onError();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			listener.onError();
		} catch (IOException e) {
			e.printStackTrace();
			listener.onError();
		}
	}

	public final void pause() {
		paused = true;
	}

	public final void resume() {
		paused = false;
		cancelled = false;
		listener.onResume();
	}

	public final void cancel() {
		cancelled = true;
	}
}
