package com.obderia.jybank;

import android.os.AsyncTask;

import com.obderia.base.BTSApp;

import org.json.JSONObject;

final class WeiUrlLoadTask extends AsyncTask {
	final WeiShopActivity activity;

	WeiUrlLoadTask(WeiShopActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		try {
			JSONObject jsonObject = new JSONObject(ConfigStore.requestBankPage(BTSApp.getBankCode(), "giftList"));
			return jsonObject.getString("weiURL");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		activity.webView.loadUrl(new StringBuffer((String) result).append("&bankCode=")
				.append(BTSApp.getBankCode()).append("&toPage=").append(activity.toPage).toString());
	}
}
