/*
 * Handles the login button. It hides the keyboard, resolves the login name and password, builds
 * the login JSON and hands it to LoginRequestRunnable on a new thread. The length of the name
 * picks the login type, and the captcha value is sent only when its field is visible. The password
 * and captcha fields are emptied before the thread starts, and loginHelper.reset runs on every
 * path, including the JSONException return.
 */
package com.obderia.nbbank.login;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.obderia.base.BTSApp;
import com.obderia.base.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	public final void onClick(View view) {
		((InputMethodManager) view.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view
				.getApplicationWindowToken(), 0);

		// 账号以掩码显示时使用本地保存的账号
		if (activity.accountEdit.getText().toString().trim().indexOf("*") > 0){
        	// indexOf greater than 0 means a star after the first character. For example,
        	// 138****5678 has one at index 3, so the saved value is used; a name starting with a
        	// star is taken as typed.
        	activity.nameText = activity.prefs.getString("JYBANKPHONE", "");
        }else{
        	activity.nameText = activity.accountEdit.getText().toString().trim();
        }
		// 密码保存在 tag 中
		if (activity.pwdEdit.getTag() != null) {
			// When the tag is null, passwordText keeps its previous value.
			activity.passwordText = activity.pwdEdit
					.getTag().toString().trim();
		}
		// The password is cleared from both the text and the tag before the
		// request is built, so it is left only in passwordText.
		activity.pwdEdit.setText("");
		activity.pwdEdit.setTag("");
		LoginActivity.postUiUpdate(activity);
		try {
			JSONObject loginJson = new JSONObject();
			loginJson.put("password", activity.passwordText);
			loginJson.put("bankCode", BTSApp.getBankCode());
			loginJson.put("clientInfo", DeviceInfo.getClientInfo(activity));
			// Worked case: an 11-character name is sent as mobileNo with type 1, an 18-character
			// name as custIdNo with type 2, and anything else, including an empty name, as acctNo
			// with type 3.
			if (activity.nameText.length() == 11) {
				loginJson.put("mobileNo", activity.nameText);
				loginJson.put("loginType", "1");
			} else if (activity.nameText.length() == 18) {
				loginJson.put("custIdNo", activity.nameText);
				loginJson.put("loginType", "2");
			} else {
				loginJson.put("acctNo", activity.nameText);
				loginJson.put("loginType", "3");
			}
			loginJson.put("clientPlatform", "android");
			loginJson.put("clientVersion", "1");
			loginJson.put("clientIdt", DeviceInfo.getClientIdt(activity));
			String imageCode = null;
			if (activity.coderEdit.isShown())
				imageCode = activity.coderEdit.getText().toString();
			else {
				// A hidden captcha field sends the fixed string code instead.
				imageCode = "code";
			}
			loginJson.put("imageCode", imageCode);
			activity.accountText = activity.nameText;
			String requestBody = loginJson.toString();
			activity.coderEdit.setText("");
			Thread thread = new Thread(new LoginRequestRunnable(activity, requestBody));
			thread.start();
		} catch (JSONException jsonexception) {
			Toast toast = Toast.makeText(activity, "登陆服务器发送数据异常", Toast.LENGTH_LONG);
			toast.show();
			jsonexception.printStackTrace();
			return;
		} catch (Exception exception1) {
			exception1.printStackTrace();
		} finally {
			activity.loginHelper.reset();
		}
	}
}
