/*
 * Hosts a full-screen WebView and loads the URL from the "direct_url" intent extra, with the
 * SysClientJs and MsgJs JavaScript bridges attached. onCreate wires up the helper classes in this
 * package. MallChromeClient reports load progress to MallProgressHandler, which hides the shared
 * progressDialog, and MallLoadUrlTask starts the load once it is posted to the view. The back key
 * walks the WebView history and falls back to an exit dialog whose buttons are MallExitListener
 * and MallCancelListener.
 */
package com.obderia.nbbank.mall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.obderia.base.BTSApp;
import com.obderia.base.SessionManager;
import com.obderia.base.AppConfig;
import com.obderia.nbbank.js.MsgClientJsImpl;
import com.obderia.nbbank.js.SysClientJsImpl;
import com.obderia.nbbank.web.PageWebViewClient;
import com.brinevik.jybank.R;

/**
 * Shows the mall page in a WebView with the JavaScript bridges attached.
 */
@SuppressLint("HandlerLeak")
public class MallActivity extends Activity {
	/**
	 * These fields are package-private so that MallChromeClient and MallProgressHandler can reach
	 * the view, the dialog and the handler directly.
	 */
	WebView webView;
	ProgressDialog progressDialog;
	Handler handler;
	private String directUrl = null;
	private String decodeUrl = null;
	private String cachedUrl = null;
	private String title = null;

	/**
	 * Clears the session first, then finishes every activity registered with BTSApp, then ends the
	 * process. It is static, so the dialog listeners can call it without any activity state.
	 */
	public static void exitApp() {
		SessionManager.getInstance().clear();
		BTSApp.getInstance().finishAllActivities();
		System.exit(0);
	}

	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("退出");
		builder.setMessage("是否退出系统?");
		builder.setPositiveButton("是", new MallExitListener(this));
		builder.setNegativeButton("否", new MallCancelListener(this));
		builder.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//hide title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// setContentView comes after requestWindowFeature because window features must be
		// requested before content is added.
		setContentView(R.layout.mall);
		// Registering with BTSApp lets exitApp finish this screen together with the others.
		BTSApp.getInstance().addActivity(this);

		// Each extra is null when the caller did not supply it.
		directUrl = getIntent().getStringExtra("direct_url");
		decodeUrl = getIntent().getStringExtra("decode_url");
		title = getIntent().getStringExtra("title");

		webView = (WebView) findViewById(R.id.wv_mall);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		SysClientJsImpl sysClientJsImpl = new SysClientJsImpl(null, this,
				getApplicationContext(), webView);
		MsgClientJsImpl msgClientJsImpl = new MsgClientJsImpl(
				getApplicationContext(), webView, this);
		// These names become the global objects that page scripts call, so renaming them breaks
		// the pages.
		webView.addJavascriptInterface(sysClientJsImpl, "SysClientJs");
		webView.addJavascriptInterface(msgClientJsImpl, "MsgJs");
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(new PageWebViewClient(this));
		webView.setWebChromeClient(new MallChromeClient(this));
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("数据载入中，请稍候！");
		//update progress status
		handler = new MallProgressHandler(this);
		
		// Posting defers loadUrl to the view's message queue, so it runs after onCreate has
		// returned and the handler is already assigned.
		webView.post(new MallLoadUrlTask(this, webView, directUrl));
	}

	/**
	 * 返回键：在首页或无法后退时弹出退出确认，否则返回到之前的网页。
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The index URL is rebuilt on every key press from AppConfig.baseUrl and compared by exact
		// string equality, so a query string or a trailing slash will not match.
		String indexUrl = AppConfig.baseUrl + "0408/index.jsp";

		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			if (webView.getUrl().equals(indexUrl)) {
				showExitDialog();
			} else {
				webView.goBack();
			}
			handled = true;
		} else {
			// For example, pressing back on the first page loaded makes canGoBack false, so the
			// code lands here and asks whether to exit. Other keys get the default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				showExitDialog();
				handled = true;
			} else {
				handled = super.onKeyDown(keyCode, event);
			}
		}
		return handled;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// This check runs on every start, so a screen returning to the foreground closes itself
		// when BTSApp reports that the app should finish.
		if (BTSApp.shouldFinish()) {
			this.finish();
		}
	}
}
