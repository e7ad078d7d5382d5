/*
 * Shows the safety tips page in a WebView under a plain title bar. The right buttons are hidden,
 * and the left button closes the screen through SafeCloseListener. The URL comes from UrlConfig's
 * "safetyTips" menu entry. A progress message is shown before loading, and SafeWebViewClient
 * receives the page events with JavaScript enabled.
 */
package com.obderia.jybank;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.obderia.base.UrlConfig;
import com.brinevik.jybank.R;

/**
 * 显示安全中心信息
 *
 */

public class SafeActivity extends YTActivity {
	private static final String TAG = null;
	private Button titleButton;
	private WebView webView;
	private Button rightButton;
	private Button rightButton2;
	private Button leftButton;

	private Context context;
	private int layoutId = R.layout.layout_enjoy_together_0;
	private Handler handler = new Handler();
	AlertDialog.Builder dialogBuilder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this.layoutId);
		this.context = this;
		this.dialogBuilder = new AlertDialog.Builder(context);

		String url = UrlConfig.getMenuUrl("safetyTips");

		// 标题
		this.rightButton = (Button) this.findViewById(R.id.title_bar_right_button);
		this.rightButton2 = (Button) this.findViewById(R.id.title_bar_right_btntwo);
		this.titleButton = (Button) this.findViewById(R.id.title_bar_title_textview);
		
		this.titleButton.setText("安全中心");
		this.titleButton.getBackground().setAlpha(0); // 设置背景透明
		this.rightButton.setVisibility(View.GONE);
		this.rightButton2.setVisibility(View.GONE);
		this.leftButton = (Button) this.findViewById(R.id.title_bar_left_button);
		this.leftButton.setText(R.string.shouye_title_left_btn);
		
		this.leftButton.setOnClickListener(new SafeCloseListener(this)); // 返回

		this.showProgress("正在加载,请稍后......");

		this.webView = (WebView) this.findViewById(R.id.webview);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new SafeWebViewClient(this));
		// Any exception from loadUrl is printed and swallowed, and nothing here dismisses the
		// progress message.
		try {
			this.webView.loadUrl(url);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
