/*
 * Fetches the likeMovie config for the current bank code off the UI thread. It then opens
 * LikeMovieActivity with the config's weiURL as the action_url extra.
 */
package com.obderia.nbbank.index;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.obderia.base.BTSApp;
import com.obderia.jybank.ConfigStore;
import com.obderia.jybank.LikeMovieActivity;

import org.json.JSONObject;

public final class LikeMovieTask extends AsyncTask {

	final NewIndexActivity activity;

	public LikeMovieTask(NewIndexActivity newIndexActivity) {
		this.activity = newIndexActivity;
	}

	private static String fetchWeiUrl() {

		String weiUrl = "";
		// Any failure, whether in the request or the JSON, is printed and leaves the empty initial
		// value, which onPostExecute still passes on.
		try {
			String config = ConfigStore.requestBankPage(BTSApp.getBankCode(),
					"likeMovie");
			JSONObject jsonObject = new JSONObject(config);
			weiUrl = jsonObject.getString("weiURL");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return weiUrl;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchWeiUrl();
	}

	@Override
	protected void onPostExecute(Object result) {

		String url = (String) result;
		super.onPostExecute(url);
		Intent intent = new Intent(this.activity,
				LikeMovieActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("action_url", url);
		intent.putExtras(bundle);
		// setPackage limits the intent to this app's own package.
		intent.setPackage(this.activity.getPackageName());
		this.activity.startActivity(intent);

	}

}
