/*
 * Turns page requests into native UI on the host activity. Most public methods wrap their
 * arguments in task objects and post them through act.runOnUiThread; each task gets this instance
 * and reaches act, webView and progressBar through it. Each constructor builds one non-cancelable
 * spinner, which showWaitPanel, closeWaitPanel and dismissAlertDialog then reuse.
 */
package com.obderia.nbbank.js;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.WebView;

import com.obderia.base.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgClientJsImpl {
	Context ctx;
	WebView webView;
	Activity act;
	private AlertDialog.Builder builder;
	/**
	 * Each instance has its own dialog, on its own activity, for getprogressBar, closeWaitPanel and
	 * dismissAlertDialog.
	 */
	ProgressDialog progressBar;
	/**
	 * Created on the thread that builds this object, so it is bound to that thread's Looper, which
	 * must exist.
	 */
	Handler mHandler = new ProgressDismissHandler(this);

	public MsgClientJsImpl(Context ctx, WebView webView, Activity act) {
		this.ctx = ctx;
		this.webView = webView;
		this.act = act;
		progressBar = new ProgressDialog(act);
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressBar.setCancelable(false);
		progressBar.setMessage("正在加载,请稍等....");
		progressBar.setIndeterminate(false);
		// This constructor builds the spinner on act. The other builds it on ctx and installs a
		// different back-key listener.
		progressBar.setOnKeyListener(new BackKeyDismissListenerAlternate(this));
	}

	public MsgClientJsImpl(AlertDialog.Builder builder, Context ctx,
			WebView webView, Activity act) {
		this.builder = builder;
		this.ctx = ctx;
		this.webView = webView;
		this.act = act;
		progressBar = new ProgressDialog(ctx);
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressBar.setCancelable(false);
		progressBar.setMessage("正在加载,请稍等....");
		progressBar.setIndeterminate(false);
		progressBar.setOnKeyListener(new BackKeyDismissListener(this));
	}

	public ProgressDialog getprogressBar() {
		return progressBar;
	}

	private void callback(String func, String data) {
		this.act.runOnUiThread(new JsCallRunnable(this, func,
				data));
	}

	/**
	 * Showing the spinner is posted to the UI thread, but TimeoutThread starts at once on the
	 * calling thread. The thread can therefore be running before the spinner is visible.
	 */
	public void showWaitPanel(String text) {
		this.act.runOnUiThread(new ShowProgressRunnable(this, text));
		TimeoutThread timer = new TimeoutThread(this);
		timer.start();
	}

	/**
	 * Has the same effect as closeWaitPanel.
	 */
	public void dismissAlertDialog() {
		progressBar.dismiss();
	}

	public void sessionTimeOut() {
		this.act.runOnUiThread(new SessionExpiredDialogRunnable(this));
	}

	public void sessionTimeOut(String text) {
		this.act.runOnUiThread(new SessionExpiredRunnable(this, text));
	}

	public void cleanLoginStatus() {
		SessionManager.getInstance().clearLoginStatus();
		Intent intent = new Intent("com.obderia.jybank.index.NewIndexActivity");
		// FLAG_ACTIVITY_NEW_TASK is required when ctx is not an Activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	public void alertinfo(String text, String callbackScript) {
		this.act.runOnUiThread(new AlertMessageRunnable(this, text, callbackScript));
	}

	public void setAlertInfo(String json) {
		this.act.runOnUiThread(new AlertRunnable(this, json));
	}

	public void showSelectYearMonthPick(String jsonText) {
		try {
			// Expects an object like {"text":...,"callback":...}. A parse error or a missing key
			// is printed, and no picker is posted.
			JSONObject json = new JSONObject(jsonText);
			this.act.runOnUiThread(new YearMonthPickRunnable(this,
					json.getString("text"), json.getString("callback")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void closeWaitPanel() {
		progressBar.dismiss();
	}
}
