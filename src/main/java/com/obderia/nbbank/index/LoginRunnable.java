/*
 * Performs login on a worker thread. It fetches a key and random factor from LOGIN_LIMIT, replaces
 * the payload's password with a pin block, passes the whole payload through RsaCipher and posts it
 * to LOGIN_URL. A 200 reply is copied into homeState, the session and the remembered account.
 * STATUS, deviceBinding and initPassword then choose the next screen or handler message. Every
 * failure ends in one message dialog from the finally block, which also runs this thread's looper
 * until its queue is drained.
 */
package com.obderia.nbbank.index;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.obderia.base.BTSApp;
import com.obderia.base.AccountCipher;
import com.obderia.base.KeyCipher;
import com.obderia.base.PinBlockCipher;
import com.obderia.base.StringUtils2;
import com.obderia.base.UrlConfig;
import com.obderia.jybank.DeviceBindView;
import com.obderia.jybank.ResetPwdActivity;
import com.brinevik.jybank.R;
import com.brinevik.mbank.util.security.RsaCipher;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

final class LoginRunnable implements Runnable {
	final NewIndexActivity activity;
	/**
	 * JSON text with a password field. run overwrites it first with the pin-block version and then
	 * with the RsaCipher output.
	 */
	String payload;

	public LoginRunnable(NewIndexActivity activity,
			String payload) {
		this.activity = activity;
		this.payload = payload;
	}

	public final void run() {

		// Gives this thread a message queue so Handlers can be created on it. Looper.prepare
		// throws if the thread already has one, so run only suits a fresh thread.
		Looper.prepare();
		String errorMessage = null;
		HttpGet httpGet;
		HttpResponse httpResponse;
		String responseText;

		// A JSONException from the first reply, and the bare Exceptions thrown below, fall to the
		// last catch. SocketTimeoutException and ProtocolException are IOException subclasses, so
		// they must be caught ahead of it.
		try {

			// 预先获取随机数
			if (NewIndexActivity.httpClient == null) {
				NewIndexActivity.httpClient = NewIndexActivity
						.getHttpClient();
			}
			Log.i("sss", "222");
			// 执行GetMethod
			httpGet = new HttpGet(UrlConfig.getMenuUrl("LOGIN_LIMIT"));
			httpResponse = NewIndexActivity.httpClient.execute(httpGet);
			int httpStatus = httpResponse.getStatusLine().getStatusCode();

			// 200通信成功
			if (httpStatus == 200) {
				responseText = EntityUtils
						.toString(httpResponse.getEntity());
				// 对获取到的数据进行解析
				JSONObject jsonObject = new JSONObject(responseText);
				String keyStr = jsonObject.getString("key");
				String ranStr = jsonObject.getString("ran");
				String pinBlock = null;
				// Both key and ran must be non-empty. Otherwise the bare exception yields the
				// generic restart message.
				if (StringUtils2.isNotEmpty(keyStr)
						&& StringUtils2
						.isNotEmpty(ranStr)) {

					// 通过随机因子解密加密密钥
					KeyCipher keyCipher = KeyCipher.create(ranStr);
					// The key is decrypted with a cipher made from ran. The pin block is then
					// built from the bank code, the plain password and that key.
					String pinKey = new String(keyCipher.decrypt(keyStr));
					// 取得页面上的登录密码信息
					JSONObject passJsonObject = new JSONObject(payload);
					String passStr = passJsonObject.getString("password");
					pinBlock = PinBlockCipher.encryptPinBlock(
							BTSApp.getBankCode(), passStr, pinKey);
					// 密码加密处理结束并重新赋值
					passJsonObject.put("password", pinBlock);
					payload = passJsonObject.toString();
				} else {
					throw new Exception();
				}

				payload = RsaCipher.getInstance(activity.getApplication()).encrypt(
						payload);

				String url = UrlConfig.getMenuUrl("LOGIN_URL");
				HttpPost httpPost = new HttpPost(url);
				StringEntity stringEntity = new StringEntity(payload,
						"utf-8");
				httpPost.setEntity(stringEntity);

				httpResponse = NewIndexActivity.httpClient.execute(httpPost);

				// 获取服务器错误码
				httpStatus = httpResponse.getStatusLine()
						.getStatusCode();

				// A non-200 login reply reports its code; for example, 500 gives ...错误号:500. A
				// non-200 from LOGIN_LIMIT instead throws and gets the generic message.
				if (httpStatus == 200) {

					try {
						// 将返回的json数据转化为json对象
						responseText = EntityUtils
								.toString(httpResponse.getEntity());
						JSONObject responseObject = new JSONObject(responseText);

						// homeState is replaced on every parsable reply, even when STATUS is not
						// 1. optString gives "" for absent keys.
						NewIndexActivity.homeState = new UserInfo();
						// 把返回数据放入UserInfo类中
						NewIndexActivity.homeState.setCustName(responseObject
								.optString("custName"));
						NewIndexActivity.homeState
								.setDearName(responseObject.optString(""));
						NewIndexActivity.homeState
								.setLastLogin(responseObject
										.optString("lastLoginDateTime"));
						NewIndexActivity.homeState
								.setPreInfo(responseObject
										.optString("presMineInfo"));
						NewIndexActivity.homeState
								.setLoginTimes(responseObject
										.optString("customerLoginCount"));

						activity.custId = responseObject
								.optString("custId");

						// getString throws when STATUS or MSG is absent. That is caught below as a
						// data failure, after homeState and custId are already set.
						String status = responseObject
								.getString("STATUS");
						String msg = responseObject.getString("MSG");
						activity.session
								.setCustId(activity.custId);
						activity.session.setLoginResult(responseObject);
						// 同步cookie数据
						NewIndexActivity.syncCookies();
						// Cookies are synced and dataHandler is notified before the status check,
						// so failed logins trigger both as well.
						activity.dataHandler
								.sendEmptyMessage(0);

						if ("1".equals(status)) {
							// 是否记住用户名密码
							boolean saveAccount = activity.saveUserCheck
									.isChecked();
							if (saveAccount) {

								// Skips saving when the first star in the field sits after
								// position 0, as in PhoneMaskRunnable's output. This keeps the
								// stored value from ever being the masked text.
								if (!(activity.accountInput
										.getText().toString().trim()
										.indexOf("*") > 0)) {
									Editor editor = activity.imagePrefs
											.edit();
									editor.putString(
											"JYBANKPHONE",
											AccountCipher
													.encrypt(
															activity.getResources()
																	.getString(
																			R.string.phoneid),
															activity.accountInput
																	.getText()
																	.toString()));
									editor.commit();
								}

								activity.runOnUiThread(new PhoneMaskRunnable(
										LoginRunnable.this));
							} else {

								Editor editor = activity.imagePrefs
										.edit();
								editor.putString("JYBANKPHONE", "");
								editor.commit();

								activity.runOnUiThread(new PhoneClearRunnable(
										LoginRunnable.this));
							}

							// 是否是手机移动终端绑定用户
							String deviceBinding = responseObject
									.optString("deviceBinding");
							// 是否是初始密码
							String initPassword = responseObject
									.optString("initPassword");

							// deviceBinding takes precedence over initPassword. The bind view is
							// still told whether the password is an initial one.
							if ("1".equals(deviceBinding)) {

								NewIndexActivity
										.dismissLoading(activity);
								// 绑定对话框在主线程创建
								activity.runOnUiThread(new Runnable() { public void run() {
								DeviceBindView deviceBindView = new DeviceBindView(
										activity, activity,
										"1".equals(initPassword));
								AlertDialog alertDialog = new AlertDialog.Builder(
										activity).setView(
										deviceBindView.createView())
										.create();
								deviceBindView
										.setDialog(alertDialog);
								alertDialog
										.setCanceledOnTouchOutside(false);
								alertDialog.show();
								}});

								errorMessage = null;
							} else if ("1".equals(initPassword)) {

								NewIndexActivity
										.dismissLoading(activity);

								// A fresh captcha is loaded on every outcome branch except device
								// binding.
								new CaptchaLoadTask(
										activity).execute(new String[0]);

								// 服务器返回数据初始密码为1，跳转到改密码页面
								Intent intent = new Intent(
										activity,
										ResetPwdActivity.class);
								activity.startActivity(intent);

								errorMessage = null;
							} else {

								NewIndexActivity
										.dismissLoading(activity);

								// 加载CAPTCHA
								new CaptchaLoadTask(
										activity).execute(new String[0]);

								// The success path signals activity.handler with what 200.
								activity.handler
										.sendEmptyMessage(200);
								errorMessage = null;
							}
						} else {

							// For a STATUS other than 1, this shows the server's MSG and signals
							// uiHandler with 0.
							NewIndexActivity.showMessageDialog(
									activity, msg);
							new CaptchaLoadTask(
									activity).execute(new String[0]);
							activity.uiHandler
									.sendEmptyMessage(0);
							errorMessage = null;
						}

					} catch (JSONException e) {
						errorMessage = "登录失败,服务器返回数据失败!";
					}

				} else {
					errorMessage = "登录失败,远程服务器回复数据错误!错误号:" + httpStatus;
				}

			} else {
				throw new Exception();
			}
		} catch (SocketTimeoutException e) {

			errorMessage = "登录超时,请重新登录!";
		} catch (ProtocolException e) {
			errorMessage = "系统登录通信协议异常,请检查网络连接是否正确!";
		} catch (IOException e) {
			errorMessage = "系统登录通信异常,请重新登录!";
		} catch (Exception e) {

			errorMessage = "系统异常，请重新打开客户端进行登录。";
		} finally {
			// Every handled reply sets errorMessage to null, so this dialog appears only for
			// exceptions and bad HTTP codes.
			if (StringUtils2.isNotEmpty(errorMessage)) {
				NewIndexActivity
						.showMessageDialog(activity, errorMessage);
			}
			NewIndexActivity.dismissLoading(activity);

			// 处理完已排队的消息后退出循环，结束线程
			new Handler().post(new Runnable() {
				public void run() {
					Looper.myLooper().quit();
				}
			});
			// Runs queued messages until the quit posted just above, which was queued last.
			// Without that quit, loop would never return and the thread would not end.
			Looper.loop();
		}

	}

}
