/*
 * Handles page requests for the host activity: digit, call-number and password keypads, a context
 * menu, title-bar visibility, navigation, logout and exit. Each constructor call stores the new
 * object in the static instance. UI work is posted as task objects, either through
 * act.runOnUiThread or through mHandler. Each task receives this instance and so shares its views,
 * callbacks and flags. The load and show flags let a later show call decide whether to create a
 * panel or reuse it.
 */
package com.obderia.nbbank.js;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.obderia.base.BTSApp;
import com.obderia.base.SessionManager;
import com.obderia.jybank.AndroidUtil;
import com.obderia.jybank.DigitKeypad;
import com.obderia.jybank.MenuPopup;
import com.obderia.jybank.NumericKeyPad;
import com.obderia.jybank.SharedDialogFactory;
import com.obderia.nbbank.web.CallWebViewClient;
import com.brinevik.jybank.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SysClientJsImpl {

	private static SysClientJsImpl instance = null;
	private DigitKeypad digitPad;
	/**
	 * Bound to the Looper of the thread that constructs this object. encryptMsg, setWebKitSession,
	 * showdatepick and useCall post through it rather than through runOnUiThread.
	 */
	private Handler mHandler = new Handler();
	View view;
	View contextview;
	String callback;
	String callNumcallback;
	boolean isShow = false;
	public WebView webView;
	Context content;
	Activity act;
	LinearLayout bottomLayout;
	LinearLayout titleBarLayout;

	View passwdview;
	String passwdtcallback;
	boolean iscallNumLoad = false;
	View callNumview;
	private boolean ispasswdLoad = false;
	boolean isLoad = false;
	boolean istmep = false;
	static boolean iscontextLoad = false;

	public SysClientJsImpl(LinearLayout titleBarLayout, Activity act,
						   Context content,WebView webView) {
		this.content = content;
		this.titleBarLayout = titleBarLayout;
		this.webView = webView;
		this.act = act;
		// the host's bottom tab bar, where its layout has one
		this.bottomLayout = act == null ? null : (LinearLayout) act.findViewById(R.id.lv_bottom_tab);
		// Overwrites any earlier instance, so getInstance returns the newest object, or null
		// before the first construction.
		instance = this;
	}

	public static SysClientJsImpl getInstance() {
		return instance;
	}

	final void goExist() {
		// The negative button has no listener, so 取消 only closes the dialog.
		new AlertDialog.Builder(act).setTitle("提示信息")
				.setMessage("确认安全退出？")
				.setPositiveButton("确认", new ReturnToIndexListener(this))
				.setNegativeButton("取消", null).show();
	}

	public static boolean isIscontextLoad() {
		return iscontextLoad;
	}

	public boolean isIscallNumLoad() {
		return iscallNumLoad;
	}

	public boolean isIspasswdLoad() {
		return ispasswdLoad;
	}

	public boolean isShow() {
		return isShow;
	}

	private void setDefaultLeftButton(TitleBar titleBar) {
		titleBar.setText(null);
		titleBar.setPrimaryClickListener(new GoBackClickListener(this));
	}

	private void showCallNumView() {
		// iscallNumLoad chooses between showing the loaded panel and loading it. hideCallNumPad
		// clears the flag, so the next show loads the panel again.
		if (iscallNumLoad) {
			act.runOnUiThread(new ShowCallNumViewTask(this));
		} else {
			act.runOnUiThread(new LoadCallNumTask(this));
		}
	}

	public void backToIndex() {
		act.finish();
	}

	public void clearPWDPadSession() {
		// create is called before reset, just as showCupdPwdPad calls it before obtainDialog.
		SharedDialogFactory.create();
		SharedDialogFactory.reset();
	}

	public void cupdPwdPadCallBack(String callbackFunc, String data) {
		this.act.runOnUiThread(new RunJsCallbackTask(this, callbackFunc, data));
	}

	public void encryptData(String data) {
		encryptMsg(data);
	}

	public void encryptMsg(String key) {
		mHandler.post(new EncryptedCallbackTask(this, key));
	}

	public void exitSystem() {
		SessionManager.getInstance().clearLoginStatus();
		BTSApp.finishAllActivities();
		BTSApp.clearAppData();
		// Ends the process, so the clearing steps above must come first.
		System.exit(0);
	}

	public String getDeviceId() {
		return AndroidUtil.getDeviceId(this.act);
	}

	public void goBack() {
		if (act != null)
			act.finish();
	}

	/**
	 * 退出登录
	 */
	public void goExit() {
		SessionManager.getInstance().clearLoginStatus();
		Intent intent = new Intent(
				"com.obderia.jybank.index.NewIndexActivity");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// setPackage limits the intent to this app. CLEAR_TOP closes any activities above an
		// existing instance of the target.
		intent.setPackage(act.getPackageName());
		act.startActivity(intent);
	}

	public void gotoActivityPage() {
		if (act != null) {
			act.runOnUiThread(new ShakeLotteryTask(this));
		}
	}

	/**
	 * 隐藏所有弹出面板
	 */
	public void hideAll() {
		hideCallNumPad("");
		hideFake("");
		// Passes false, so while no digit pad is showing, the istmep toggle in hideDigitPad may
		// swallow this call.
		hideContentPad();
		hideDigitPad(false);
		hidePasswdPad("");
	}

	public void hideCallNumPad(String data) {
		// Cleared even when no panel exists, so the next showCallNumView takes the load path.
		iscallNumLoad = false;
		if (act != null && callNumview != null) {
			act.runOnUiThread(new CallNumCallbackTask(this, data));
		}
	}

	public void hideContentPad() {
		if (act != null && contextview != null) {
			act.runOnUiThread(new ClearContextViewTask(this));
		}
	}

	public void hideDigitPad(boolean force) {
		// Trace with isShow false: the first unforced call flips istmep from false to true and
		// returns. The second flips it back to false and goes on to hide. A force of true always
		// goes on, and so does any call with isShow true.
		if (!isShow) {
			if (!istmep) {
				istmep = true;
			} else {
				istmep = false;
			}
			if (!istmep && !force)
				return;
		}
		isShow = false;
		if (act != null && view != null)
			act.runOnUiThread(new HideViewTask(this));
	}

	public void hideFake(String data) {
		// Posts without a null check, so act must be set.
		act.runOnUiThread(new HideViewCallbackTask(this, data));
	}

	public void hideOriginMenu() {
		if (act != null && titleBarLayout != null) {
			act.runOnUiThread(new HideTitleBarTask(this));
		}
	}

	public void hidePasswdPad(String data) {
		ispasswdLoad = false;
		if (act != null && passwdview != null) {
			act.runOnUiThread(new PasswdCallbackTask(this, data));
		}
	}

	public void loginOut() {
		SessionManager.getInstance().clearLoginStatus();
		Intent intent = new Intent("com.obderia.nbbank.index.IndexActivity");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.content.startActivity(intent);
	}

	public void originLogin() {
		Intent intent = new Intent("com.obderia.nbbank.login.SlideActivity");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		content.startActivity(intent);
	}

	public void setWebKitSession(String sessionId) {
		mHandler.post(new NoopTask(this, sessionId));
	}

	public void showCallNumFun(String jsonStr) {
		try {
			// Expects an object like {"callback":...}. On a parse error the panel is not opened,
			// and callNumcallback keeps its old value.
			callNumcallback = new JSONObject(jsonStr).getString("callback");
			showCallNumView();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void showContextPadFun(String json) {
		// Ignored while contextview is non-null.
		if (contextview == null) {
			new MenuPopup(act, content, this, webView).showMenu(json);
		}
	}

	public void showCupdPwdPad(String arguments) {
		
		// If a view has focus, its soft keyboard is hidden before the pad opens.
		if(act.getCurrentFocus() != null)
		{
           		InputMethodManager manager = ((InputMethodManager)act.getSystemService(Activity.INPUT_METHOD_SERVICE));
               
              manager.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(),
                	InputMethodManager.HIDE_NOT_ALWAYS);
                  
		}
		try {
			JSONObject json = new JSONObject(arguments);
			String callback = json.getString("callback");
			String separator = json.getString("keyboardType");
			String cardNo = "";
			boolean caps = false;
			// cardNo and isShowLetter are read only when the bank code is "1403". Example:
			// {"callback":"cb","keyboardType":"k","isShowLetter":"1"} sets caps to true and leaves
			// cardNo empty. Any other code, or a null code, keeps "" and false.
			if (BTSApp.getBankCode() != null) {
				if (BTSApp.getBankCode().equals("1403")) {
					if (json.toString().contains("cardNo")) {
						cardNo = json.getString("cardNo");
					}
					if (json.toString().contains("isShowLetter") 
							 && json.getString("isShowLetter").equals("1")) {
						caps = true;
					}
				}
			}
			SharedDialogFactory.create();
			SharedDialogFactory.obtainDialog(act,content, separator, callback,
					this, cardNo, caps).prepareAndOpen();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void showMyPad(String contentStr) {
    	    AlertDialog.Builder builder = new AlertDialog.Builder(act);
            builder.setTitle("abc")
          .setMessage(contentStr);
            builder.show();
	}

	public void showNumericKeyPad(String arguments) {
		try {
			JSONObject json = new JSONObject(arguments);
			String callback = json.getString("callback");
			String separator = json.getString("keyboardType");
			String text = json.getString("text");
			// Integer.parseInt throws NumberFormatException for a non-numeric length. The
			// JSONException catch does not handle it, so it reaches the caller.
			int max = Integer.parseInt(json.getString("length"));
			// This passes this instance, so the keypad reports back to the calling page.
			new NumericKeyPad(act, this, content, separator, false, max,
					callback, text);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void showOriginMenu() {
		if (act != null && titleBarLayout != null) {
			act.runOnUiThread(new ShowTitleBarTask(this));
		}
	}

	public void shareReturn(String sharedResult)
			throws UnsupportedEncodingException {
		// Decodes percent escapes and '+' using UTF-8, so "a%20b+c" becomes "a b c". The result is
		// stored in the static CallWebViewClient.sharedValue.
		String result = URLDecoder.decode(sharedResult, "UTF-8");

		CallWebViewClient.sharedValue = result;
	}

	public void showdatepick(String json) {
		mHandler.post(new DatePickerTask(this, json));
	}

	public void showdigitpad(String data) {
		// Set before parsing, so it stays true even when data fails to parse.
		isShow = true;
		try {
			// The keypad and its view are built once and then reused; later calls only update the
			// amount text and the callback.
			if (this.view == null) {
				this.digitPad = new DigitKeypad(this.content, this);
				this.view = this.digitPad.createView();
				this.view.setOnFocusChangeListener(new EmptyFocusChangeListener(
						this));
			}
			JSONObject jsonData = new JSONObject(data);
			this.digitPad.setAmountText(jsonData.getString("text"));
			this.callback = jsonData.getString("callback");
			showFakeTitleBar();
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	private void showFakeTitleBar() {
		isShow = true;
		// Resets the toggle so that hideDigitPad starts again from its first state.
		this.istmep = false;
		// isLoad chooses between showing a panel that was already added and adding it.
		if (isLoad)
			act.runOnUiThread(new ShowViewTask(this));
		else
			act.runOnUiThread(new AddKeypadPanelTask(this));
	}

	private void updateBottom(String data) {
		this.act.runOnUiThread(new JsonValidateTask(this, data));
	}

	public void updataAccountInfo(String accountString) {
		try {
			JSONObject accountInfo = new JSONObject();
			accountInfo.put("custAccountIcoll", new JSONArray(accountString));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void updataTitleInfo(String arguments) {
		this.act.runOnUiThread(new SetTitleBarTask(this, arguments));
	}

	public void useCall(String data) {
		mHandler.post(new DialPhoneTask(this, data));
	}
}
