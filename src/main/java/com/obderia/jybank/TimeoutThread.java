package com.obderia.jybank;

final class TimeoutThread extends Thread {
	final YTActivity activity;

	TimeoutThread(YTActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			sleep(60000L);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(0);
	}
}
