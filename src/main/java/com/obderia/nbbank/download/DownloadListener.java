/*
 * Callbacks a download reports through; onStart gets the content length and onProgress the running
 * byte total.
 */
package com.obderia.nbbank.download;

import java.io.File;

public interface DownloadListener {
	void onStart(int size);

	void onCancel();

	void onProgress(int size);

	void onComplete(File file);

	void onPause();

	void onResume();

	void onError();
}
