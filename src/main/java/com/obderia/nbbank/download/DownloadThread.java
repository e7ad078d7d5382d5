/*
 * Runs the blocking download off the main thread; a PAUSE state is left for the listener's onStart
 * to reset.
 */
package com.obderia.nbbank.download;

final class DownloadThread extends Thread {
	final DownloadService service;

	DownloadThread(DownloadService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		if (service.state == FileDownloader.UNSTART || service.state == FileDownloader.COMPLETE)
			service.state = FileDownloader.START;
		service.downloader.download();
	}
}
