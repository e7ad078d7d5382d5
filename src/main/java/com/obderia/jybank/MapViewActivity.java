package com.obderia.jybank;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.brinevik.jybank.R;

public class MapViewActivity extends AbsActivity {
	
	WebView webView;
	Handler mapHandler = new MapHandler(this);
	/**
	 * Static fields, so the last parsed coordinates are shared by every instance and remain after
	 * this activity closes.
	 */
	static Double longitude;
	static Double latitude;
	private Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidu_webview);
		
		LinearLayout titleLayout = (LinearLayout)findViewById(R.id.content_title_layout);			
		MapTitleBar titleBar = new MapTitleBar(this);
		titleLayout.addView(titleBar.getView());
		titleBar.setTag("地图");
		titleBar.setText("返回");
		titleBar.setPrimaryClickListener(new MapBackClickListener(this));

		intent = getIntent();
		// Both extras are required. A non-numeric value makes parseDouble throw.
		if(intent.getStringExtra("longitude")!=null&&intent.getStringExtra("latitude")!=null){
			longitude = Double.parseDouble(intent.getStringExtra("longitude"));
			latitude = Double.parseDouble(intent.getStringExtra("latitude"));
			
			webView = (WebView)findViewById(R.id.baidu_webview);

			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);

			// Exposes this activity to page JavaScript as "javatojs". This only works because
			// JavaScript was enabled on the line above. Before Android 4.4 a page could reach any
			// Java class through its getClass(), so it is not exposed there.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
				webView.addJavascriptInterface(this, "javatojs");
			showProgressDialog("正在加载地图");
			// The map loads on the UI thread (WebView's thread), after the progress dialog is shown.
			runOnUiThread(new MapLoadThread(this, longitude, latitude));
		}else
			showAlert("经纬度不能为空，请维护数据");
	}

	// Message 1 of MapHandler: the map script has run, so the loading dialog goes.
	final void showMap() {
		dismissProgressDialog();
	}
}
