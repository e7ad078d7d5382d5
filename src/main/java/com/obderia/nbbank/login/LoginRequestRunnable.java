/*
 * Logs in on a worker thread with two requests on the shared static HTTP client. A GET to
 * LOGIN_LIMIT returns ran and key, which yield the key used to encrypt the password as a PIN
 * block. The whole body is then encrypted and POSTed to LOGIN_URL. The reply fills a UserInfo and
 * the session, and its STATUS decides whether the name is remembered and how the UI is reset.
 * Every failure becomes one alert message.
 */
package com.obderia.nbbank.login;

import android.os.Handler;
import android.os.Looper;

import com.obderia.base.BTSApp;
import com.obderia.base.KeyCipher;
import com.obderia.base.PinBlockCipher;
import com.obderia.base.StringUtils2;
import com.obderia.base.UrlConfig;
import com.obderia.nbbank.index.UserInfo;
import com.brinevik.mbank.util.security.CryptoUtil;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

final class LoginRequestRunnable implements Runnable {
	/**
	 * Starts as the plain JSON built by LoginClickListener and is replaced twice: first by the
	 * PIN-block version, then by the encrypted one.
	 */
	String requestBody; // 开启线程处理的请求数据
	final LoginActivity activity;

	public LoginRequestRunnable(LoginActivity activity, String requestBody) {
		this.activity = activity;
		this.requestBody = requestBody;
	}

	public final void run() {
		String errMsg = null;
		// A Looper must exist on this thread so the Handler in the finally block can be created;
		// prepare is called once, at the start.
		Looper.prepare();

		try {

			errMsg = null;
			// The client is shared with LoginCaptchaLoadTask, so both requests go through the same
			// static client.
			if (LoginActivity.httpClient == null)
				LoginActivity.httpClient = LoginActivity.getHttpClient();

			// 网络访问加密公钥的请求

			HttpGet httpGet = new HttpGet(
					UrlConfig.getMenuUrl("LOGIN_LIMIT"));

			// 发送请求到服务器,得到响应
			HttpResponse response = LoginActivity.httpClient.execute(httpGet);

			int responseCode = response.getStatusLine().getStatusCode();
			if (responseCode == HttpStatus.SC_OK) {
				String responseData = EntityUtils.toString(response.getEntity());
				JSONObject jsonObject = new JSONObject(responseData);

				String ran = jsonObject.getString("ran");

				String encKey = jsonObject.getString("key");
				// An empty ran or key is handled like a failed request: the bare Exception lands
				// in the last catch and shows the generic system message.
				if (!StringUtils2.isNotEmpty(encKey)
						|| !StringUtils2.isNotEmpty(ran)) {

					throw new Exception();
				}

				// 解密出公钥
				KeyCipher keyCipher = KeyCipher.create(ran);
				// ran seeds the cipher that turns the received key into the public key used for
				// the PIN block.
				encKey = new String(keyCipher.decrypt(encKey));

				JSONObject jsonBody = new JSONObject(requestBody);

				// 加密passwd
				String password = jsonBody.getString("password");
				password = PinBlockCipher.encryptPinBlock(BTSApp.getBankCode(),
						password, encKey);
				jsonBody.put("password", password);
				requestBody = jsonBody.toString();

				// Order matters: the PIN block goes into the body first, then the whole body is
				// passed through CryptoUtil.encrypt.
				requestBody = CryptoUtil.encrypt(activity.getApplication(),
						requestBody);

				// 这里开始请求登陆的网络处理了
				String loginUrl = UrlConfig.getMenuUrl("LOGIN_URL");
				HttpPost httpPost = new HttpPost(loginUrl);
				httpPost.setEntity(new StringEntity(requestBody, "utf-8"));

				HttpResponse loginResponse = LoginActivity.httpClient
						.execute(httpPost);
				int loginStatusCode = loginResponse.getStatusLine().getStatusCode();
				if (loginStatusCode == HttpStatus.SC_OK) {
					try {
						String loginJsonData = EntityUtils
								.toString(loginResponse.getEntity());
						JSONObject jsonData = new JSONObject(loginJsonData);
						activity.indexPage = new UserInfo();
						activity.indexPage.setCustName(jsonData
								.optString("custName"));
						activity.indexPage.setDearName(jsonData.optString(""));
						activity.indexPage.setLastLogin(jsonData
								.optString("lastLoginDateTime"));
						activity.indexPage.setPreInfo(jsonData
								.optString("presMineInfo"));
						activity.indexPage.setLoginTimes(jsonData
								.optString("customerLoginCount"));

						activity.codeText = jsonData.optString("custId");

						// STATUS and MSG are read with getString, so a reply missing either one
						// throws JSONException before the session is updated and shows the
						// server-data error.
						String login_status = jsonData.getString("STATUS");
						String login_msg = jsonData.getString("MSG");
						activity.session.setCustId(activity.codeText);
						activity.session.saveInfo(jsonData);
						LoginActivity.syncCookies();

						if ("1".equals(login_status)) {
							if (activity.saveUserCheckBox.isChecked()) {
								// Only an unmasked name is remembered. indexOf returns -1 when
								// there is no star, so an unmasked name replaces the stored value,
								// while 138****5678 (star at index 3) keeps it. Unchecking the box
								// stores an empty string.
								if (activity.accountEdit.getText()
										.toString().trim().indexOf("*") <= 0) {
									activity.prefs
											.edit()
											.putString(
													"JYBANKPHONE",
													activity.accountEdit
															.getText()
															.toString())
											.commit();
								}

							} else {
								activity.prefs.edit()
										.putString("JYBANKPHONE", "").commit();
							}

							String custDeviceStatus = jsonData
									.optString("deviceBinding");
							String initPass = jsonData
									.optString("initPassword");

							// A deviceBinding of 1 only resets the UI. Any other value also
							// reloads the captcha and sends message 200 to handler, whichever
							// value initPassword has.
							if ("1".equals(custDeviceStatus)) {
								LoginActivity.postUiReset(activity);

							} else {
								if ("1".equals(initPass)) {
									LoginActivity.postUiReset(activity);
									activity.reloadCoder();
									new LoginCaptchaLoadTask(activity)
											.execute(new String[0]);
									activity.handler.sendEmptyMessage(200);

								} else {

									LoginActivity.postUiReset(activity);
									activity.reloadCoder();
									new LoginCaptchaLoadTask(activity)
											.execute(new String[0]);
									activity.handler.sendEmptyMessage(200);

								}
							}
						} else {
							// A refused login shows MSG, fetches a new captcha and sends message 0
							// to uiHandler.
							LoginActivity.showAlert(activity, login_msg);
							new LoginCaptchaLoadTask(activity).execute(new String[0]);
							activity.uiHandler.sendEmptyMessage(0);
						}
					} catch (JSONException e) {
						errMsg = "登录失败,服务器返回数据失败!";
					}
				} else { // 登陆请求出错
					// A non-200 login reply reports its status code, so a 500 gives the message
					// ending in 500.
					errMsg = (new StringBuilder(
							"登录失败,远程服务器回复数据错误!错误号:")).append(loginStatusCode)
							.toString();
				}
			} else {
				throw new Exception();
			}
		} catch (SocketTimeoutException e) {
			// SocketTimeoutException and ProtocolException are subclasses of IOException, so they
			// must be caught before it to get their own messages.
			errMsg = "登录超时,请重新登录!";
		} catch (ProtocolException e) {
			errMsg = "系统登录通信协议异常,请检查网络连接是否正确!";
		} catch (IOException e) {
			errMsg = "系统登录通信异常,请重新登录!";
		} catch (Exception e) {
			errMsg = "系统异常，请重新打开客户端进行登录。";
		} finally {
			// errMsg stays null after a handled reply, so only failures alert here; the UI reset
			// below runs on every path.
			if (StringUtils2.isNotEmpty(errMsg)) {
				LoginActivity.showAlert(activity, errMsg);
			}
			LoginActivity.postUiReset(activity);
			// loop() does not return until this looper is quit; the quit posted here runs after
			// the messages already queued, so the thread then ends.
			new Handler().post(new Runnable() {
				public void run() {
					Looper.myLooper().quit();
				}
			});
			Looper.loop(); // 启动当前线程的消息循环
		}
	}
}
