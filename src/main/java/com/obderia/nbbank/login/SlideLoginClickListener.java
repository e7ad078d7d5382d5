/*
 * Handles the slide screen's login button. It clears the cache directory and picks the login name
 * from the account field or the hint text according to cardType. A masked name that matches the
 * saved one is swapped for it, and the password is taken from the field's tag. Checks on empty
 * values and lengths shake a layout and stop. Otherwise it builds the login JSON and runs
 * LoginRunnable on a new thread.
 */
package com.obderia.nbbank.login;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.obderia.base.BTSApp;

import org.json.JSONException;
import org.json.JSONObject;

final class SlideLoginClickListener implements
        View.OnClickListener {
	final SlideActivity activity;
	SlideLoginClickListener(SlideActivity activity) {
		this.activity = activity;
	}
public final void onClick(View view) {
// The app cache directory is passed to clearDirectory on every click, before any check runs.
SlideActivity.clearDirectory(SlideActivity.appContext.getCacheDir());
 ((InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
 // When cardType matches neither value, phoneText keeps whatever it held from an earlier click.
 if(activity.cardType == "card")
 {
 activity.phoneText = activity.accountEdit.getText().toString().trim();
 }else if(activity.cardType == "visa"){
 	activity.phoneText = activity.accountHintText.getText().toString().trim();
 }

 // 掩码显示的账号首尾与保存的账号一致时使用保存的账号
 if (activity.phoneText.contains("*")
		&& activity.phoneText.length() >= 4 && activity.savedUserNo.length() >= 4
		&& activity.phoneText.substring(0, 4).equalsIgnoreCase(
				activity.savedUserNo.substring(0, 4))
		&& activity.phoneText.substring(
				activity.phoneText.length() - 4,
				activity.phoneText.length())
				.equalsIgnoreCase(
						activity.savedUserNo.substring(
								activity.savedUserNo.length() - 4,
								activity.savedUserNo
										.length()))) {
	// Example: typed 6222****1234 and saved 6222000011111234 share the first and last 4
	// characters, so the saved number is used. Both values need at least 4 characters, or
	// the saved number is not used.
	activity.phoneText = activity.savedUserNo;
}

 // A null tag leaves passwordText at its previous value, so an earlier password may be used.
 if(activity.pwdEdit.getTag() != null)
 {
 activity.passwordText = activity.pwdEdit.getTag().toString().trim();
 }

 // The password is cleared from the field and the tag before validation, so a
 // rejected attempt needs it typed again.
 activity.pwdEdit.setText("");
 activity.pwdEdit.setTag("");
 activity.userNo = activity.phoneText;
 // An empty name shakes the password layout and an empty password shakes the form layout, with no
 // toast; neither path sends a request.
 if ("".equals(activity.phoneText)) {
	activity.passwordLayout
			.startAnimation(activity.shakeAnimation);
} else if ("".equals(activity.passwordText)) {
	activity.loginFormLayout
			.startAnimation(activity.shakeAnimation);
} else {
	if (activity.phoneText.length() == 0 && activity.passwordText.length() == 0) {
		Toast toast = Toast.makeText(SlideActivity.appContext,
				"登录信息不能为空!", Toast.LENGTH_LONG);
		toast.show();
		return;
	}
	// Example: a 31-character name is refused with a toast here, and a 5-character password is
	// refused by the check below.
	if (activity.phoneText.length() > 30) {
		activity.passwordLayout
				.startAnimation(activity.shakeAnimation);
		Toast toast = Toast.makeText(SlideActivity.appContext,
				"登陆别名长度不得大于30位!", Toast.LENGTH_LONG);
		toast.show();
		return;
	}
	if (activity.passwordText.length() < 6) {
		activity.loginFormLayout
				.startAnimation(activity.shakeAnimation);
		Toast toast = Toast.makeText(SlideActivity.appContext,
				"密码长度不得小于6位!", Toast.LENGTH_LONG); // 弹出警告信息
		toast.show();
		return;
	}
	activity.showError("正在登录,请稍等....");
	try {
		// 使用JSON对象
		JSONObject loginJson = new JSONObject();
		// Spaces are removed from the name only in the request, so 6222 0000 is sent as 62220000,
		// while userNo keeps the spaced form.
		loginJson.put("userName", activity.phoneText.replaceAll(" ", ""));
		loginJson.put("passWord", activity.passwordText);
		loginJson.put("bankCode", BTSApp.getBankCode()); 
		loginJson.put("DeviceInfo", activity.userNoText);
		loginJson.put("DeviceType", "3");
		loginJson.put("Platform", "android");
		loginJson.put("TransId", "LoginTrans");
		String validCode = null;

		if (activity.imageCoderEdit.isShown())
			validCode = activity.imageCoderEdit.getText().toString();
		else {
			// A hidden captcha field sends the fixed string code.
			validCode = "code";
		}
		loginJson.put("validCode", validCode); // 验证代码
		String requestBody = loginJson.toString();
		activity.imageCoderEdit.setText(""); // 清空文本信息
		Thread thread = new Thread(new LoginRunnable(activity, requestBody)); // 创建登陆网络访问线程
		thread.start(); // 运行登陆网络访问线程
	} catch (JSONException jsonexception) {
		Toast toast = Toast.makeText(SlideActivity.appContext,
				"登陆服务器发送数据异常", Toast.LENGTH_LONG);
		toast.show();
		// 异常处理后显示异常错误
		jsonexception.printStackTrace();
	} catch (Exception exception1) {
		exception1.printStackTrace();
	} finally // 最后：不论发生了什么异常错误,都要执行的部分
	{
		// Runs after a request is sent or fails; the early returns above leave the helper
		// untouched.
		activity.loginHelper.reset();
	}
	return;
}
}
}
