/*
 * Hosts the app's main WebView screen: onCreate sets up the view with JavaScript, storage and
 * geolocation, registers two JavaScript bridge objects and listeners for the title button and four
 * bottom tabs, then posts a page load. The page is the intent's directUrl when it passes a
 * login-text check and isAppUrl; otherwise it is the index page under AppConfig.baseUrl. The back
 * key walks the WebView history and offers an exit dialog at the index page or when no history
 * remains. selectBottomTab and exitApp are static helpers, and onResume warns when another
 * activity is at the top of the task.
 */
package com.obderia.nbbank.index;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obderia.base.AppConfig;
import com.obderia.base.BTSApp;
import com.obderia.base.SessionManager;
import com.obderia.jybank.YTWebViewActivity;
import com.obderia.nbbank.js.MsgClientJsImpl;
import com.obderia.nbbank.js.SysClientJsImpl;
import com.obderia.nbbank.web.CallWebViewClient;
import com.brinevik.jybank.R;

import java.util.List;

/**
 * 首页类
 * 
 */
@SuppressLint("HandlerLeak")
public class IndexActivity extends YTWebViewActivity {
	
	CookieManager cookieManager;
	/**
	 * Static, so it is shared by every instance and overwritten from the intent on each onCreate.
	 */
	private static String directUrl = null;
	WebView webView2;
	ProgressDialog progressDialog;
	ImageView bottomTab1;
	ImageView bottomTab2;
	ImageView bottomTab3;
	ImageView bottomTab4;
	Handler handler;
	AlertDialog.Builder exitDialogBuilder = null;
	String homeUrl = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		// FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);//在创建窗口设置属性
		BTSApp.getInstance();
		// Registers this activity with BTSApp, whose finishAllActivities is later called by
		// exitApp.
		BTSApp.addActivity(this);

		bottomTab1 = (ImageView) findViewById(R.id.iv_bottom1);
		bottomTab2 = (ImageView) findViewById(R.id.iv_bottom2);
		bottomTab3 = (ImageView) findViewById(R.id.iv_bottom3);
		bottomTab4 = (ImageView) findViewById(R.id.iv_bottom4);
		Button leftButton = (Button) findViewById(R.id.title_bar_left_button);
		
		Button name = (Button) findViewById(R.id.title_bar_title_textview);
		
		
		leftButton.setOnClickListener(new IndexFinishClickListener(this));
		bottomTab1.setOnClickListener(new HomeTabClickListener(this));
		bottomTab2.setOnClickListener(new TabOneClickListener(this));
		bottomTab3.setOnClickListener(new TabTwoClickListener(this));
		bottomTab4.setOnClickListener(new IndexTabClickListener(this));
		
		directUrl = getIntent().getStringExtra("directUrl");
		String lable = getIntent().getStringExtra("lable");
		// The label replaces the title only when it is non-empty, and the title button's
		// background is then made fully transparent (alpha 0 of 255).
		if (lable != null && !"".equals(lable)) {
			name.setText(lable);
			name.getBackground().setAlpha(0);// 设置透明度
		}
		webView2 = (WebView) findViewById(R.id.wv);

		// 启用数据库
		webView2.getSettings().setDatabaseEnabled(true);

		// 启用地理定位
		String dir = this.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		webView2.getSettings().setGeolocationEnabled(true);

		// 设置定位的数据库路径
		webView2.getSettings().setGeolocationDatabasePath(dir);

		webView2.getSettings().setJavaScriptEnabled(true);
		webView2.getSettings().setDomStorageEnabled(true);
		webView2.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// 滚动条覆盖在内容上
		webView2.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView2.setWebViewClient(new CallWebViewClient(this));

		// 启用地理定位
		webView2.setWebChromeClient(new IndexChromeClient(this));
		LinearLayout topLayout = (LinearLayout) findViewById(
				R.id.lv_top_title);	
		SysClientJsImpl sysClientJsImpl = new SysClientJsImpl(topLayout, this,
				getApplicationContext(), webView2);
		MsgClientJsImpl msgClientJsImpl = new MsgClientJsImpl(this, webView2,
				this);

		// Both bridge objects are exposed to page scripts as SysClientJs and MsgJs before any
		// load, so the first page can already reach them.
		webView2.addJavascriptInterface(sysClientJsImpl, "SysClientJs");
		webView2.addJavascriptInterface(msgClientJsImpl, "MsgJs");
		// Stores the same WebView in the inherited webView field.
		webView = webView2;
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("数据载入中，请稍候！");
		progressDialog.show();
		// Cookie handling is set up here, before the posted load runs.
		CookieSyncManager.createInstance(this);
		cookieManager = CookieManager.getInstance();
		handler = new IndexActivityHandler(this);

		// indexOf gives -1 when login is absent and 0 when it starts the string, so both pass; if
		// it occurs at position 10, the result is 10 and the index page is loaded instead.
		if (directUrl != null && directUrl.indexOf("login") <= 0
				&& isAppUrl(directUrl)) {
			loadUrl(webView2, directUrl);

		} else {
			
			loadUrl(webView2, AppConfig.baseUrl + "0408/index.jsp");
			
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Must match the default page from onCreate, because the current URL is compared with it
		// exactly.
		String url = AppConfig.baseUrl + "0408/index.jsp";
		boolean isKeyDown = false;
		// 如果按下了退回按键
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView2.canGoBack()) {
			
			// At the index page, back offers the exit dialog instead of going back through
			// history.
			if (webView2.getUrl().equals(url)) {
				showExitDialog();
			} else {
				webView2.goBack();
			}
			
			isKeyDown = true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With no history left, back also offers the exit dialog and the key is consumed.
			showExitDialog();
			isKeyDown = true;
		} else
			isKeyDown = super.onKeyDown(keyCode, event);

		return isKeyDown;
	}

	/**
	 * 退出app
	 */
	public static void exitApp() {
		// The session is cleared before activities are finished, and System.exit then ends the
		// process, so nothing after it runs.
		SessionManager.getInstance().clearSession();

		BTSApp.getInstance();
		BTSApp.finishAllActivities();

		// 强制退出app
		System.exit(0);
	}

	// 切换底部标签的选中状态
	static void selectBottomTab(IndexActivity activity, int index) {
		// All four tabs are reset to their unselected images first, so only the chosen one shows
		// as selected.
		activity.bottomTab1.setBackgroundResource(R.drawable.tt1);
		activity.bottomTab2.setBackgroundResource(R.drawable.tt2);
		activity.bottomTab3.setBackgroundResource(R.drawable.t3);
		activity.bottomTab4.setBackgroundResource(R.drawable.t4);
		if (index == 0) {
			activity.bottomTab1.setBackgroundResource(R.drawable.s1);
		} else if (index == 1) {
			activity.bottomTab2.setBackgroundResource(R.drawable.s2);
		} else if (index == 2) {
			activity.bottomTab3.setBackgroundResource(R.drawable.s3);
		} else {
			// Any index other than 0, 1 or 2, including a negative one, selects the fourth tab.
			activity.bottomTab4.setBackgroundResource(R.drawable.s4);
		}
	}

	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("退出");
		builder.setMessage("是否返回首页?");
		builder.setPositiveButton("是", new RestartAppListener(this));
		builder.setNegativeButton("否", new NoOpDialogListener(this));
		builder.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityManager am = (ActivityManager) this
				.getSystemService(android.content.Context.ACTIVITY_SERVICE);
		// getRunningTasks(1) returns at most one entry, the task in front.
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
		ComponentName cn = list.get(0).topActivity;
		boolean onTop = cn.getClassName()
				.contains("com.obderia.nbbank.index.IndexActivity");
		// When another class is in front, only a short toast is shown; nothing else changes.
		if (!onTop) {
			Toast.makeText(this, "页面可能被劫持，请确保手机环境安全后再使用", Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	@Override
	protected void onStart(){
		super.onStart();
	}
	
	private void loadUrl(WebView webView, String url){
		// Posting defers the CookieLoader until the WebView's message queue runs it, after the
		// current method returns.
		webView.post(new CookieLoader(this, url, webView));	
	}

	public static boolean isAppUrl(String url) {
		Uri target = Uri.parse(url);
		Uri base = Uri.parse(AppConfig.baseUrl);
		// Scheme and host compare case-insensitively and ports exactly; getPort is -1 when no port
		// is written, so an explicit 443 against none gives false. A null scheme or host, as with
		// a relative string, also gives false.
		return target.getScheme() != null
				&& target.getScheme().equalsIgnoreCase(base.getScheme())
				&& target.getHost() != null
				&& target.getHost().equalsIgnoreCase(base.getHost())
				&& target.getPort() == base.getPort();
	}
	
}
