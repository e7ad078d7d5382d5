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

	protected final Object doInBackground(Object... objs) {
		String res = "";
		HttpGet httpGet = new HttpGet(UrlConfig.getMenuUrl("LOGIN_LIMIT"));
		try {
			HttpResponse resp = SlideActivity.getHttpClient().execute(httpGet);
			if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				res = EntityUtils.toString(resp.getEntity());
			}
		} catch (SocketTimeoutException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return res;
	}

	protected final void onPostExecute(Object obj) {
		String usrpwd = (String) obj;
		if (StringUtils2.isEmpty(usrpwd)) {
			AlertDialog alert = new AlertDialog.Builder(owner.activity)
					.setTitle("提示信息!").setMessage("无网络或与服务器连接失败")
					.setPositiveButton("确定", new DismissClickListener(this))
					.create();
			alert.show();
		} else {
			try {
				JSONObject jsonObj = new JSONObject(usrpwd);
				owner.savedText = jsonObj.getString("key");
				owner.savedHint = jsonObj.getString("ran");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
