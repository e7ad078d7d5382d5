/*
 * Asks the server to resend the dynamic code when the resend button is tapped. On a new thread it
 * gets an HTTP client from NewIndexActivity, stores it on the owning DeviceBindView, and POSTs
 * with no body, only the session cookie. Only a 200 reply is read; its MSG field, or "" if absent,
 * is toasted on the UI thread.
 */
package com.obderia.jybank;

import android.view.View;
import android.widget.Toast;

import com.obderia.base.AppConfig;
import com.obderia.base.SessionManager;
import com.obderia.nbbank.index.NewIndexActivity;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

final class ResendCodeListener implements View.OnClickListener {
	
	final DeviceBindView owner;
	
	 ResendCodeListener(final DeviceBindView deviceBindView) {
		 owner=deviceBindView;
	}

	@Override
	public final void onClick(View v) {
		// 网络请求在子线程执行，提示回到主线程显示
		new Thread(new Runnable() { public void run() {
		try {
			owner.httpClient=NewIndexActivity.getHttpClient();
			String url=AppConfig.baseUrl+"svt/ClientLogin.do?method=ajaxResendCode";
			final HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("Cookie", SessionManager.cookie.getName()+"="+SessionManager.cookie.getValue());
			HttpResponse response = owner.httpClient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == 200) {
				final String resultStr = EntityUtils.toString(response.getEntity(), "UTF-8");
				JSONObject jsonObject=new JSONObject(resultStr);
				final String message=jsonObject.optString("MSG");
				((android.app.Activity) owner.context).runOnUiThread(new Runnable() { public void run() {
				Toast.makeText(owner.context, message, Toast.LENGTH_LONG).show();
				}});
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		}}).start();
	}

}
