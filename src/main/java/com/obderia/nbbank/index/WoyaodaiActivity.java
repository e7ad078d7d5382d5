/*
 * Loan screen with three option rows, a title bar styled as a back button, and a web view.
 * onCreate gives the rows one shared click listener and sets up the close and back listeners. It
 * enables scripts with the SysClientJs bridge and picks a zoom level from screen density. Finally
 * it starts WoyaodaiShareUrlTask. The intent's toPage extra is kept in a field.
 */
package com.obderia.nbbank.index;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obderia.jybank.YTActivity;
import com.obderia.nbbank.js.SysClientJsImpl;
import com.brinevik.jybank.R;

public class WoyaodaiActivity extends YTActivity {
	private AlertDialog.Builder builder;
	private RelativeLayout personal_loans;
	private RelativeLayout Corporate_loans;
	private RelativeLayout international;

	private Context dialogContext;

	private Button title_left_btn;
	private Button title_right_btn;
	private Button title_right_btntwo;
	private Button title_center_btn;

	private int mview = R.layout.woyaodaikuan;

	WebView myWebView;

	String toPage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mview);
		dialogContext = this;
		builder = new AlertDialog.Builder(dialogContext);
		
		toPage = getIntent().getStringExtra("toPage");

		personal_loans = (RelativeLayout) findViewById(R.id.rl_Personal_loans);// 个人贷款
		Corporate_loans = (RelativeLayout) findViewById(R.id.rl_Corporate_loans);// 法人贷款
		international = (RelativeLayout) findViewById(R.id.rl_international);
		// All three rows share loanClickListener; it is a field initializer, so it already exists
		// when onCreate runs even though it is declared last.
		personal_loans.setOnClickListener(loanClickListener);
		Corporate_loans.setOnClickListener(loanClickListener);
		international.setOnClickListener(loanClickListener);
		title_right_btn = (Button) findViewById(R.id.title_bar_right_button);
		title_right_btntwo = (Button) findViewById(R.id.title_bar_right_btntwo);
		title_center_btn = (Button) findViewById(R.id.title_bar_title_textview);
		// The title button's background becomes fully transparent, and both right buttons are
		// removed from layout with GONE.
		title_center_btn.getBackground().setAlpha(0);
		title_right_btn.setVisibility(View.GONE);
		title_right_btntwo.setVisibility(View.GONE);
		title_left_btn = (Button) findViewById(R.id.title_bar_left_button);
		title_left_btn.setBackgroundResource(R.drawable.leftbtn);
		title_left_btn.setText("我要贷");
		title_left_btn.setTextColor(getResources().getColor(R.color.black));
		ImageView closeImage = (ImageView) findViewById(R.id.iv_leftbtn);
		// 关闭
		closeImage.setOnClickListener(new WoyaodaiCloseClickListener(this));
		// 返回
		title_left_btn.setOnClickListener(new WoyaodaiBackClickListener(this));
		
		myWebView = (WebView) findViewById(R.id.webview);
		WebSettings settings = myWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Wide viewport with overview mode lays pages out at their viewport width and zooms out to
		// fit the screen.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// The bridge gets null in place of a title layout, while IndexActivity passes its top bar.
		SysClientJsImpl registerScript = new SysClientJsImpl(null, this,
				this, myWebView);
		myWebView.addJavascriptInterface(registerScript, "SysClientJs");

		// 支持 window.alert 等对话框
		myWebView.setWebChromeClient(new WebChromeClient());
		myWebView.setWebViewClient(new WoyaodaiWebViewClient(this));

		// 分辨率	120	160	240
		//	ZoomDensity	CLOSE	MEDIUM	FAR
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int densityDpi = metrics.densityDpi;
		ZoomDensity zoomDensity = ZoomDensity.MEDIUM;
		// Only the exact densities 120, 160 and 240 change the zoom; any other value, such as 320
		// or 480, keeps MEDIUM.
		switch (densityDpi) {
		case 120:
			zoomDensity = ZoomDensity.CLOSE;
			break;
		case 160:
			zoomDensity = ZoomDensity.MEDIUM;
			break;
		case 240:
			zoomDensity = ZoomDensity.FAR;
			break;
		}
		settings.setDefaultZoom(zoomDensity);
		
		// The task starts last, after the web view is fully set up.
		new WoyaodaiShareUrlTask(this).execute();
	}

	public View.OnClickListener loanClickListener = new WoyaodaiLoanClickListener(this);
}
