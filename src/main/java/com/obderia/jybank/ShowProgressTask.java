/*
 * Runs on the bind listener's handler. It creates a fresh spinner progress dialog
 * ("正在提交数据,请稍等....") for each submission and stores it on the listener for later dismissal;
 * failures to create or show it are only logged.
 */
package com.obderia.jybank;

import android.app.ProgressDialog;

final class ShowProgressTask implements Runnable{
	
	final DeviceBindClickListener owner;
	
	 ShowProgressTask(final DeviceBindClickListener deviceBindClickListener) {
		 owner=deviceBindClickListener;
	}

	@Override
	public final void run() {
		try{
			owner.progressDialog = new ProgressDialog(owner.context);
			owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			owner.progressDialog.setMessage("正在提交数据,请稍等....");
			owner.progressDialog.setIndeterminate(false);
			owner.progressDialog.show();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
