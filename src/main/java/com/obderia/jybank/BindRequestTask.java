/*
 * Sends the device-binding request on a worker thread and routes the outcome back to the UI. It
 * reuses or creates the listener's HTTP client, POSTs the JSON body with the session cookie, and
 * reads STATUS, ResponseCode and MSG from the reply. Failures are posted to the listener's handler
 * as a BindFailedTask, or as a BindFailedDismissTask for one response code. Because they are
 * posted after the ShowProgressTask queued by the click, they run after the progress dialog
 * exists.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.os.Looper;

import com.obderia.base.AppConfig;
import com.obderia.base.SessionManager;
import com.obderia.nbbank.login.SlideActivity;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

final class BindRequestTask implements Runnable {
	
	final DeviceBindClickListener owner;
	private String requestBody;
	
	public BindRequestTask(
			final DeviceBindClickListener deviceBindClickListener,final String requestBody){
		owner=deviceBindClickListener;
		this.requestBody=requestBody;
	}

	@Override
	public final void run() {
		// Gives this worker thread a message queue; it is never looped, so the thread ends.
		Looper.prepare();
		try {
			if(owner.httpClient == null){
				if(AppConfig.httpScheme.equals("https://")){
					owner.httpClient = SlideActivity.createSslClient();
				}else{
					owner.httpClient = SlideActivity.getHttpClient();
				}
			}
			String url=AppConfig.baseUrl+"svt/ClientLogin.do?method=deviceBinding";
			final HttpPost httpPost = new HttpPost(url);
			// 设置post的实体对象
			StringEntity entity = new StringEntity(requestBody,"UTF-8");
			httpPost.setEntity(entity);
			httpPost.setHeader("Cookie", SessionManager.cookie.getName()+"="+SessionManager.cookie.getValue());
			HttpResponse response = owner.httpClient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				final String resultStr = EntityUtils.toString(response.getEntity(), "UTF-8");
				JSONObject jsonObject=new JSONObject(resultStr);
				// optString's defaults turn a missing field into "". That matches neither "1" nor
				// the response code below, so such a reply takes the generic failure branch.
				String status=jsonObject.optString("STATUS", "");
				String responseCode=jsonObject.optString("ResponseCode", "");
				String message=jsonObject.optString("MSG", "");
				// STATUS "1" means success. Both dialogs close, then either the reset-password
				// screen opens, or message 200 goes to the activity's handler (logged in).
				if("1".equals(status)){
					owner.progressDialog.dismiss();
					owner.dialog.dismiss();
					if(owner.toResetPwd){
						Intent intent=new Intent(owner.activity,ResetPwdActivity.class);
						owner.activity.startActivity(intent);
					}else{
						owner.activity.handler.sendEmptyMessage(200);
					}
				}else if("mbk.validation.ValidPasswordTimesErr".equals(responseCode)){
					owner.handler.post(new BindFailedDismissTask(this,message));
				}else{
					owner.handler.post(new BindFailedTask(this,message));
				}
			} else {
				// A non-200 reply reports its status line text, e.g. "HTTP/1.1 500 Internal Server
				// Error".
				owner.handler.post(new BindFailedTask(this,String.valueOf(response.getStatusLine())));
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.handler.post(new BindFailedTask(this,e.toString()));
		}
		// The replies go through owner.handler, so this thread ends here (no Looper.loop()).
	}

}
