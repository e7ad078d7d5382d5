/*
 * Fetches the LOGIN_LIMIT menu URL off the UI thread and stores the result on the RandomKeypad.
 * doInBackground returns the body only for HTTP 200, otherwise "". onPostExecute, on the UI
 * thread, shows a failure alert for an empty result, or copies the JSON "key" and "ran" fields
 * into owner.savedText and owner.savedHint.
 */
package com.obderia.nbbank.js;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.obderia.base.StringUtils2;
import com.obderia.base.UrlConfig;
import com.obderia.nbbank.login.SlideActivity;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

final class LoginLimitTask extends AsyncTask {
	final RandomKeypad owner;

	LoginLimitTask(RandomKeypad owner) {
		this.owner = owner;
	}

	protected final Object doInBackground(Object... params) {
		// Starting from "" means a non-200 status or any caught I/O failure reaches onPostExecute
		// as empty and raises the alert.
		String keyJson = "";
		HttpGet httpGet = new HttpGet(UrlConfig.getMenuUrl("LOGIN_LIMIT"));
		try {
			HttpResponse response = SlideActivity.getHttpClient().execute(httpGet);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				keyJson = EntityUtils.toString(response.getEntity());
			}
		} catch (SocketTimeoutException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return keyJson;
	}

	protected final void onPostExecute(Object result) {
		String keyJson = (String) result;
		if (StringUtils2.isEmpty(keyJson)) {
			AlertDialog alert = new AlertDialog.Builder(owner.activity)
					.setTitle("提示信息!").setMessage("无网络或与服务器连接失败")
					.setPositiveButton("确定", new DismissClickListener(this))
					.create();
			alert.show();
		} else {
			try {
				JSONObject jsonObj = new JSONObject(keyJson);
				// "key" is read first, so a body with "key" but no "ran" updates savedText, leaves
				// savedHint unchanged and only prints the exception.
				owner.savedText = jsonObj.getString("key");
				owner.savedHint = jsonObj.getString("ran");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
