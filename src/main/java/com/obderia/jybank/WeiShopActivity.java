/*
 * Opens a mall page in a WebView: reads toPage and shopurl from the launching intent, sets up the
 * title bar, enables JavaScript and picks a zoom level from the screen density, then loads the URL
 * directly or fetches one.
 */
package com.obderia.jybank;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.obderia.nbbank.web.CallWebViewClient;
import com.brinevik.jybank.R;

/**
 * @ClassName: WeiShopActivity
 * @Description:打开商城
 */
public class WeiShopActivity extends YTActivity {
	private int layoutId;
	WebView webView;
	String toPage;
	private Context context;
	private AlertDialog.Builder dialogBuilder;
	private Button rightButton;
	private Button rightButtonTwo;
	private Button titleTextView;
	private Button leftButton;
	private String shopUrl = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutId = R.layout.layout_enjoy_together_0;
		setContentView(layoutId);
		context = this;
		dialogBuilder = new AlertDialog.Builder(context);
		Intent intent = getIntent();
		// toPage must be present, since equals is called on it below; any value other than
		// "shopList" gets the points mall title.
		toPage = intent.getStringExtra("toPage");
		shopUrl = intent.getStringExtra("shopurl");
		// 添加标题栏事件
		rightButton = (Button) findViewById(R.id.title_bar_right_button);// 获取右标签
		rightButtonTwo = (Button) findViewById(R.id.title_bar_right_btntwo);// 获取右标签
		titleTextView = (Button) findViewById(R.id.title_bar_title_textview);
		if (toPage.equals("shopList")) {
			titleTextView.setText("移动商城");
		} else {
			titleTextView.setText("积分商城");
		}
		// Alpha 0 makes the title button's background transparent, so only its text shows.
		titleTextView.getBackground().setAlpha(0);
		rightButton.setVisibility(Button.GONE);
		rightButtonTwo.setVisibility(Button.GONE);

		// 左边返回按钮 事件
		leftButton = (Button) findViewById(R.id.title_bar_left_button);
		leftButton.setText(R.string.shouye_title_left_btn);
		leftButton.setOnClickListener(new BackClickListener(this));
		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);

		// 设置页面的放大倍数
		int density = getResources().getDisplayMetrics().densityDpi;// 取得屏幕密度
		WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
		// Densities with no case here, such as xhdpi, keep the MEDIUM default.
		switch (density) {
		case DisplayMetrics.DENSITY_HIGH:
			zoomDensity = WebSettings.ZoomDensity.FAR;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			zoomDensity = WebSettings.ZoomDensity.MEDIUM;
			break;
		case DisplayMetrics.DENSITY_LOW:
			zoomDensity = WebSettings.ZoomDensity.CLOSE;
			break;
		}// 设置网页的缩放密度
		settings.setDefaultZoom(zoomDensity);

		webView.setWebViewClient(new CallWebViewClient(this));

		// With no shopurl extra, or an empty one, WeiUrlLoadTask is run to obtain the page instead
		// of loading a URL here.
		if (shopUrl == null || shopUrl.equals("")) {
			new WeiUrlLoadTask(this).execute();
		} else {
			webView.loadUrl(shopUrl);
		}
	}
}
