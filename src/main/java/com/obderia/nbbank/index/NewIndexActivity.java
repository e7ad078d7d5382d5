/*
 * Drives the bank app's home screen, which combines a login panel, a sliding settings menu, a
 * bottom tab bar, a banner slideshow and a paged grid of service icons. onCreate wires the views,
 * masks and shows the remembered account, and fills the banner and grids either from an XML config
 * and images on external storage or from bundled drawables. Static members hold one shared
 * HttpClient and its cookies, the last Context, a pending URL and the home and life icon lists.
 * Static helpers let login and background code post UI work back to the main thread. While the
 * screen is resumed, a strong accelerometer reading opens the shortcut page saved in the shake
 * preferences.
 */
package com.obderia.nbbank.index;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obderia.base.AppConfig;
import com.obderia.base.BTSApp;
import com.obderia.base.AccountCipher;
import com.obderia.base.DeviceUtil;
import com.obderia.base.SessionManager;
import com.obderia.jybank.BankItem;
import com.obderia.jybank.MerchantGroup;
import com.obderia.jybank.ResultHolder;
import com.obderia.jybank.SlideShowView;
import com.obderia.nbbank.guide.GuidePagerAdapter;
import com.obderia.nbbank.js.RandomKeypad;
import com.talridex.activity.LaunchActivity;
import com.brinevik.jybank.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpHost;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@SuppressLint({"HandlerLeak", "NewApi"})
@SuppressWarnings("deprecation")
public class NewIndexActivity extends Activity implements SensorEventListener {

	/** 卡信息状态 */
	public static UserInfo homeState;

	// Built lazily by getHttpClient and shared by every caller in the process. syncCookies reads
	// its cookie store, so the client must be created first.
	static HttpClient httpClient = null;

	// Set to the activity in onCreate. createSslHttpClient opens the keystore asset through it,
	// and a null value there makes that method fall back to a default client.
	public static Context appContext;

	// Created in onCreate and registered only between onStart and onStop.
	DownloadCompleteReceiver receiver;

	public static String className = "com.obderia.jybank.index.NewIndexActivity";

	// URL queued by the shake handler for a page that needs login. It is used as-is when the saved
	// path contains "http", and otherwise prefixed with AppConfig.baseUrl.
	public static String pendingUrl = "";

	public static String lastUrl = "";

	// 首页功能
	static List<BankItem> homeIcons = new ArrayList<BankItem>();
	// 便民支付
	static List<BankItem> lifeIcons = new ArrayList<BankItem>();

	// 加载本地图片
	private static Bitmap loadBitmap(String imageUrl) {
		// Decodes the file at the given path. A missing file prints the trace and yields null, and
		// BitmapFactory also returns null for data it cannot decode, so callers must accept null
		// entries.
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(new FileInputStream(imageUrl));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	// 获取cookies
	public static void syncCookies() {
		// Copies the shared client's cookie store into SessionManager. getHttpClient must have run
		// first, because a null client fails here. The cast needs an AbstractHttpClient, which
		// both client-building branches produce.
		SessionManager.cookieStore = ((AbstractHttpClient) httpClient)
				.getCookieStore();
		SessionManager.cookieList = ((AbstractHttpClient) httpClient)
				.getCookieStore().getCookies();
		if (!SessionManager.cookieList.isEmpty()) {
			// Each pass overwrites SessionManager.cookie, so it ends up holding the last cookie in
			// the list. An empty store leaves it unchanged.
			for (int i = 0; i < SessionManager.cookieList.size(); i++) {
				SessionManager.cookie = SessionManager.cookieList.get(i);
			}
		}
	}

	public static void exitApp() {
		// The session is cleared and the tracked activities are finished before System.exit ends
		// the process, since nothing after exit runs.
		SessionManager session = SessionManager.getInstance();
		session.clear();

		BTSApp.getInstance().finishActivities();

		System.exit(0);

	}

	// 弹出提示信息对话框（登录线程调用时转到主线程）
	static void showMessageDialog(final NewIndexActivity activity, final String message) {
		// Wrapped in runOnUiThread so the login thread can call it, because the dialog has to be
		// built on the main thread.
		activity.runOnUiThread(new Runnable() { public void run() {
		new AlertDialog.Builder(activity).setTitle("提示信息!").setMessage(message)
				.setPositiveButton("确定", new DismissListener(activity))
				.create().show();
		}});
	}

	/**
	 * 获取统一使用的HttpClient
	 */
	public static HttpClient getHttpClient() {
		// Built once, so the first call fixes the timeouts, proxy and cookie policy for every
		// later caller. In the debug branch the 8 s connect and 32 s read timeouts in
		// httpParameters are not passed on, because only the else branch uses them.
		if (httpClient == null) {
			final HttpParams httpParameters = new BasicHttpParams();
			// Set the timeout in milliseconds until a connection is
			// established.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 8000);
			// Set the default socket timeout (SO_TIMEOUT)
			HttpConnectionParams.setSoTimeout(httpParameters, 32000);

			if (AppConfig.isDebug)
				httpClient = createSslHttpClient();
			else {
				httpClient = new DefaultHttpClient(httpParameters);
			}

			if (AppConfig.proxyEnabled) {
				{// 设置代理
					// The proxy host comes from AppConfig, while the port is fixed at 80 over
					// plain http.
					HttpHost proxy = new HttpHost(AppConfig.proxyHost, 80,
							"http");
					httpClient.getParams().setParameter(
							ConnRoutePNames.DEFAULT_PROXY, proxy);
				}
			}

			// Applied to either client, so cookies are matched the same way in debug and release
			// builds.
			httpClient.getParams().setParameter(
					ClientPNames.COOKIE_POLICY, CookiePolicy.BEST_MATCH);
		}

		return httpClient;
	}

	// Runs LoginProgressShower on uiHandler, which was created on the main thread together with
	// the activity, so this may be called from any thread.
	static void postRefreshView(NewIndexActivity activity) {
		activity.uiHandler.post(new LoginProgressShower(activity));
	}

	// 创建支持https的HttpClient
	private static HttpClient createSslHttpClient() {
		// Builds a client whose https scheme trusts the certificates in the bundled BKS keystore.
		// The keystore is loaded with the platform default keystore type and the characters of
		// string resource p1. Any exception along the way, including one from a null appContext,
		// is swallowed and a plain DefaultHttpClient is returned instead, so the caller never gets
		// null.
		DefaultHttpClient httpClient=null;
		try {
			InputStream instr = appContext.getAssets().open("mbank.bks");
			KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
			// The finally block closes the asset stream even when load throws, before the outer
			// catch takes over.
			try {
				keystore.load(instr, appContext.getResources()
						.getString(R.string.p1).toCharArray());
			} finally {
				instr.close();
			}
			SSLSocketFactory sf = new SSLSocketFactory(keystore);

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			// Register the "http" and "https" protocol
			SchemeRegistry schReg = new SchemeRegistry();
			// Plain http stays on port 80, and https uses port 443 with the keystore-backed
			// factory. A URL with any other scheme has no registered factory.
			schReg.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schReg.register(new Scheme("https", sf, 443));

			// A thread-safe connection manager is used because this single client is held
			// statically and may be used from several threads at once.
			ClientConnectionManager conManager = new ThreadSafeClientConnManager(
					params, schReg);

			httpClient = new DefaultHttpClient(conManager, params);
		} catch (Exception e) {
			httpClient = new DefaultHttpClient();
		}
		return httpClient;
	}

	// Same posting path as postRefreshView, but runs LoginProgressDismisser.
	static void postResetView(NewIndexActivity activity) {
		activity.uiHandler.post(new LoginProgressDismisser(activity));
	}

	// 关闭登录进度框（可在子线程调用）
	static void dismissLoading(NewIndexActivity activity) {
		postResetView(activity);
	}

	// 在主线程加载首页配置，onCreate已加载过则不再重复加载
	static void loadHomeData(final NewIndexActivity activity) {
		// Runs on the main thread, and only while pageConfigs is still null, so a config already
		// loaded in onCreate is not parsed twice. If the file is still missing, pageConfigs stays
		// null and a later call tries again.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (activity.pageConfigs == null) {
					activity.pageConfigs = loadBannerConfig();
					if (activity.pageConfigs != null) {
						activity.loadHomeData();
					}
				}
			}
		});
	}

	// 优惠商圈：打开商户页面
	final void skipNextPageForm() {
		// setPackage limits the intent to this app's own package.
		Intent intent = new Intent(this, MerchantGroup.class);
		intent.setPackage(getPackageName());
		startActivity(intent);
	}

	// 根据页面状态发送消息
	static void dispatchStatus(NewIndexActivity activity) {
		// Maps status "2" to handler message 3 and "3" to message 4; null or any other value sends
		// nothing. handler must already be set, which onCreate ensures by creating it just before
		// this call.
		if ("2".equals(activity.status)) {
			activity.handler.sendEmptyMessage(3);
		} else if ("3".equals(activity.status)) {
			activity.handler.sendEmptyMessage(4);
		}
	}

	// 启动xface应用
	static void startXFaceApp(NewIndexActivity activity) {
		// The user id is a fixed prefix followed by the device id. It is embedded in a
		// single-quoted object literal that is passed as the Parameter extra along with this app's
		// package name.
		String userId = "20193000" + DeviceUtil.getDeviceId(activity);
		Intent intent = new Intent(activity, LaunchActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("PackageName", activity.getPackageName());
		bundle.putString("Parameter",
				"{protocolVersion:'1.0',parameters: {invoker: {scheme: 'com.talridex.xface',name: 'startApp'},user: {id: '"
						+ userId + "'}}}");
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	// Delegates to the shared SessionManager. The top button and the menu lock only change on the
	// next onResume.
	public final void clearSession() {
		session.logout();
	}

	// The field initializer captures this instance before onCreate attaches the listener to the
	// submit button.
	private View.OnClickListener loginClickListener = new LoginClickListener(
			this);

	// Only request code 1 is handled. On RESULT_OK the "result" extra is shown as a toast, and
	// data is assumed to be non-null in that case.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				Bundle extras = data.getExtras();
				String result = extras.getString("result");
				Toast.makeText(NewIndexActivity.this, result, Toast.LENGTH_SHORT)
						.show();
			}
			break;
		default:
			break;
		}
	}

	TextView titleView;// 标题文本
	ImageView titleIcon;// 标题Icon
	Button topLeftButton;// 顶部左边的按钮
	private ImageView topRightIcon;// 顶部右边的图标
	private RelativeLayout loginPwdRow;
	private RelativeLayout updateNumRow;
	private RelativeLayout phoneRow;
	private RelativeLayout shakeRow;
	private RelativeLayout settingsRow;
	private RelativeLayout wandianRow;
	private RelativeLayout aboutRow;

	EditText pwdInput;// 密码编辑框
	EditText accountInput;// 账户编辑框

	EditText accountCodeInput;// 验证码编辑框

	private Button openPwdButton;// 打开密码输入框的按钮

	private Button submitButton;// 提交按钮
	private ImageView bottomTabIconOne;// 底部第一个Tab
	private ImageView bottomTabIconTwo;// 底部第二个Tab
	private ImageView bottomTabIconThree;// 底部第三个Tab
	private ImageView bottomTabIconFour;// 底部第四个Tab

	// 滑动菜单
	private com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.CanvasTransformer canvasTransformer;
	CheckBox saveUserCheck;
	// 滚动输入框
	BaseScrollView scrollPanel;
	// 登录底部布局
	LinearLayout bottomPanel;

	// 首页Banner
	private SlideShowView bannerView;

	AlertDialog.Builder dialogBuilder = null;

	// 获取默认对话框
	ProgressDialog progressDialog;
	// 加载Webview
	WebView webView;
	// 首页
	ProgressDialog loadingDialog;

	SlidingMenuView menuView;

	ImageView captchaImage;

	LinearLayout settingsPanel;

	// Shake shortcut preferences, opened in onCreate with Rl_shakeActivity.prefName and read on
	// every accelerometer event.
	private SharedPreferences shakePrefs;

	SharedPreferences imagePrefs;

	RandomKeypad loginHelper;

	// Filled by reflection from ViewPager's private edge-effect fields after each pager setup.
	// Both stay null if that lookup fails.
	EdgeEffectCompat rightEdgeEffect;
	EdgeEffectCompat leftEdgeEffect;

	// Number of grid pages built into the ViewPager. selectTab treats positions below this value
	// as grid tabs.
	private final int tabCount = 3;// 首页功能大图标 页数
	private final int menuCount = 4;// 底部切换的tab 页数
	// Obtained in onCreate. The listener is registered in onResume and removed in onPause, so
	// shakes only count while the screen is in front.
	SensorManager sensorManager = null;

	public ViewPager viewPager = null;

	// 从线程拿到这个Handler去更新主线程
	Handler uiHandler = new ClearInputHandler(this);

	Handler dataHandler = new ClearAccountHandler(this);

	// 会话
	SessionManager session = SessionManager.getInstance();
	private SharedPreferences prefs = null;
	// Read from the launching intent's curAppUrl2 extra in onCreate; it is null when the extra is
	// absent.
	public String curAppUrl; // 主页URL地址 当前用户的
	// Read from the intent's status extra. dispatchStatus acts only on the values "2" and "3".
	public String status; // 主页面的状态

	String loginAccount = "";
	String loginPassword = "";

	String lastLoginAccount;
	String custId;

	public View.OnClickListener guideClickListener = new SettingsItemClickListener(this);

	// Parsed banner config. null means either no config file or a failed parse, and the static
	// loadHomeData helper treats null as its signal to try again.
	List<ResultHolder> pageConfigs = null;

	// Reads config.xml from external storage into one ResultHolder per Page element, each holding
	// the BankItems of its icon elements. Returns null when the file is absent or when opening or
	// parsing throws. Returns an empty list when the file has no Page elements.
	private static List<ResultHolder> loadBannerConfig() {
		try {
			List<ResultHolder> pageList = new ArrayList<ResultHolder>();
			InputStream inputStream = null;
			// 获取配置文件
			String configPath = "/JYBankImageIcon/banner/config.xml";
			File file = new File(Environment.getExternalStorageDirectory()
					+ configPath);
			// 检测配置文件是否存在
			if (file.exists()) {
				inputStream = new FileInputStream(file);
				DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory
						.newInstance();
				// 禁止DOCTYPE，防止外部实体注入
				try {
					documentBuilderFactory.setFeature(
							"http://apache.org/xml/features/disallow-doctype-decl", true);
				} catch (ParserConfigurationException e) {
					// 解析器不支持该特性时继续解析
				}
				DocumentBuilder documentBuilder = documentBuilderFactory
						.newDocumentBuilder();
				Document document = documentBuilder.parse(inputStream);
				// 元素的根节点
				Element rootElement = document.getDocumentElement();
				// 元素Page子节点
				NodeList pageNodeList = rootElement
						.getElementsByTagName("Page");
				// getElementsByTagName searches all descendants, so nested Page elements are
				// collected too, in document order.
				for (int i = 0; i < pageNodeList.getLength(); i++) {
					// Page相关配置
					ResultHolder pageConfig = new ResultHolder();
					// 获取每个Page元素
					Element pageElement = (Element) pageNodeList.item(i);
					// Page id
					String id = pageElement.getAttribute("id").trim();
					// DOM getAttribute returns an empty string for a missing attribute, so trim
					// never meets null and absent values become "".
					pageConfig.setCode(id);
					// Page title
					String title = pageElement.getAttribute("title").trim();
					pageConfig.setTitle(title);
					// 获取Item
					NodeList iconNodeList = pageElement
							.getElementsByTagName("icon");
					// 首页Icon列表
					List<BankItem> iconList = new ArrayList<BankItem>();
					// Icons are collected from every descendant of this Page, in document order.
					for (int j = 0; j < iconNodeList.getLength(); j++) {
						Element iconElement = (Element) iconNodeList.item(j);
						// 首页Icon属性
						BankItem bankItem = new BankItem();
						// Icon Id
						String iconId = iconElement.getAttribute("id").trim();
						// BankItem fields are reused to hold config values. label holds the icon
						// id, summary the normal image file name that loadHomeData opens, phone
						// the URL, address the text from the "lable" attribute, sortKey the index,
						// status the isLogin flag, extra the isFullUrl flag and remark the pressed
						// image path.
						bankItem.setLabel(iconId);
						// Icon 正常状态图片路径
						String picNormalPath = iconElement.getAttribute(
								"picNormalPath").trim();
						bankItem.setSummary(picNormalPath);
						// Icon URL地址
						String icon_url = iconElement.getAttribute("url")
								.trim();
						bankItem.setPhone(icon_url);
						// Icon 文本标题
						String label = iconElement.getAttribute("lable")
								.trim();
						bankItem.setAddress(label);
						// Icon Index
						String index = iconElement.getAttribute("index").trim();
						bankItem.setSortKey(index);
						// Icon 标识 是否需要登录
						String isLogin = iconElement.getAttribute("isLogin")
								.trim();

						// Icon 标识 是否是全路径
						String isFullUrl = iconElement.getAttribute("isFullUrl")
								.trim();

						// Icon 按下状态的路径图片路径
						String picSmallPath = iconElement.getAttribute(
								"picSmallPath").trim();

						bankItem.setStatus(isLogin);
						bankItem.setExtra(isFullUrl);
						bankItem.setRemark(picSmallPath);
						// 放入本地列表中进行显示
						iconList.add(bankItem);
					}
					// 加入到首页配置列表中
					pageConfig.setItems(iconList);
					pageList.add(pageConfig);
				}
			} else {
				return null;
			}
			return pageList;
		} catch (Exception e) {
			// Any parse or I/O failure ends here and yields null, so onCreate falls back to the
			// bundled banner.
			e.printStackTrace();
		}
		return null;
	}

	// 首页功能
	List<Bitmap> homeBitmaps = new ArrayList<Bitmap>();
	// 便民支付
	List<Bitmap> lifeBitmaps = new ArrayList<Bitmap>();

	// The order of steps matters. handler is created before dispatchStatus and menuView.setHandler
	// use it, and receiver is created before onStart registers it. The banner config is loaded
	// only when its file exists; otherwise the bundled images are shown.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("sss", "222");
		canvasTransformer = new SlidingCanvasTransformer(this);
		setContentView(R.layout.index_father);
		this.viewPager = (ViewPager) findViewById(R.id.viewpager);
		gridView = (GridView) findViewById(R.id.mainGrid);
		// 顶部左边按钮
		this.topLeftButton = (Button) findViewById(R.id.top_left);
		// 顶部右边图标
		this.topRightIcon = (ImageView) findViewById(R.id.top_right);
		this.topLeftButton.setOnClickListener(new CloseMenuClickListener(this));

		RelativeLayout fenxiang = (RelativeLayout) this.findViewById(R.id.rl_fenxiang);
		RelativeLayout guanzhu = (RelativeLayout) this.findViewById(R.id.rl_guanzhu);

		topRightIcon.setVisibility(View.GONE);

		fenxiang.setOnClickListener(new ShareClickListener(this));
		guanzhu.setOnClickListener(new FollowClickListener(this));

		// 用户文件保存
		imagePrefs = getSharedPreferences("IMAGE_URL", Context.MODE_PRIVATE);
		saveUserCheck = (CheckBox) findViewById(R.id.login_saveuser);

		// 账户,密码行
		accountCodeInput = (EditText) findViewById(R.id.et_accountCoder);
		pwdInput = (EditText) findViewById(R.id.login_edit_pwd);// 密码编辑框
		this.openPwdButton = (Button) findViewById(R.id.iv_open);// 打开密码输入框的按钮
		this.openPwdButton.setOnClickListener(new SelfSignClickListener(this));

		accountInput = (EditText) findViewById(R.id.login_edit_account);// 账户编辑框
		// The account is stored encrypted under key JYBANKPHONE in the IMAGE_URL preferences; an
		// empty value means nothing was saved.
		String storedAccount = imagePrefs.getString("JYBANKPHONE", "");

		saveUserCheck = (CheckBox) findViewById(R.id.login_saveuser);
		submitButton = (Button) findViewById(R.id.login_submit);// 提交按钮
		submitButton.setOnClickListener(loginClickListener);
		String shownAccount;
		if (!("".equals(storedAccount))) {
			String phoneid = getResources().getString(R.string.phoneid);
			// Decrypted with the phoneid string resource. A null or empty result leaves the field
			// blank.
			String account = AccountCipher.decrypt(phoneid, storedAccount);
			if (account == null || "".equals(account)) {
				shownAccount = "";
			} else {
				// An 11-character account keeps its first 3 and last 4 characters, e.g.
				// "12345678901" becomes "123****8901".
				if (account.length() == 11) {
					shownAccount = account.substring(0, 3) + "****"
							+ account.substring(7, account.length());
				} else if (account.length() == 18) {
					shownAccount = account.substring(0, 6) + "*********"
							+ account.substring(15, account.length());
				} else if (account.length() < 12) {
					shownAccount = account;
				} else {
					// Lengths 12 to 17, or above 18, keep the first 4 characters and everything
					// from index 12 on, e.g. the 16 characters "1234567890123456" become
					// "1234*********3456".
					shownAccount = account.substring(0, 4) + "*********"
							+ account.substring(12, account.length());
				}
			}
		} else {
			shownAccount = "";
		}

		accountInput.setText(shownAccount);
		accountInput.setOnFocusChangeListener(new ClearUsernameFocusListener(
				this));

		captchaImage = (ImageView) findViewById(R.id.imgCoder);
		// ### 请求服务端下发验证码
		CaptchaLoadTask task = new CaptchaLoadTask(this);
		// The captcha task is started only once, here, after captchaImage has been found.
		task.execute();
		captchaImage.setOnClickListener(new VersionCheckClickListener(this));

		loginHelper = new RandomKeypad(this, accountInput, pwdInput, true, this);

		// 密码管理和修改手机号行
		this.loginPwdRow = (RelativeLayout) this.findViewById(R.id.rl_login_pwd);// 密码管理行
		this.updateNumRow = (RelativeLayout) this.findViewById(R.id.rl_updateNum);// 修改手机号码行
		this.phoneRow = (RelativeLayout) this.findViewById(R.id.rl_phone);// 手机号码设置

		this.shakeRow = (RelativeLayout) this.findViewById(R.id.rl_shake);// 摇一摇设置行

		this.loginPwdRow.setOnClickListener(guideClickListener); // 密码管理行
		this.updateNumRow.setOnClickListener(guideClickListener);// 修改手机号码行
		this.phoneRow.setOnClickListener(guideClickListener);// 手机号码设置
		this.shakeRow.setOnClickListener(new ShakeClickListener(this));// 摇一摇设置行

		// FLAG_SECURE keeps this window's content out of screenshots, screen recordings and
		// non-secure displays.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

		// Assigned here so that createSslHttpClient can reach the app's assets.
		appContext = this;

		// 版本文本
		TextView versionText = (TextView) this.findViewById(R.id.tv_Version);
		versionText.setText(getVersionText());

		shakePrefs = this.getSharedPreferences(Rl_shakeActivity.prefName, Context.MODE_PRIVATE);
		settingsRow = (RelativeLayout) this.findViewById(R.id.rl_set);// 设置行
		wandianRow = (RelativeLayout) this.findViewById(R.id.rl_wandian);// 网点行
		aboutRow = (RelativeLayout) this.findViewById(R.id.rv_guanyu);// 关于我们行

		wandianRow.setOnClickListener(settingsClickListener);
		aboutRow.setOnClickListener(settingsClickListener);// 关于我们
		settingsPanel = (LinearLayout) this.findViewById(R.id.ll_set);
		settingsRow.setOnClickListener(settingsClickListener);

		this.titleView = (TextView) this.findViewById(R.id.tv_title);// 标题文本
		this.titleIcon = (ImageView) this.findViewById(R.id.iv_title);// 标题Icon
		this.menuView = (SlidingMenuView) this.findViewById(R.id.id_menu);// 菜单
		// The menu keeps a back reference to this activity.
		this.menuView.activity = this;// 设置该菜单栏的activity
		// 刷新方式
		status = this.getIntent().getStringExtra("status");
		// 带参数URL
		curAppUrl = this.getIntent().getStringExtra("curAppUrl2");
		this.bottomPanel = (LinearLayout) this.findViewById(R.id.ll1);// 底部登录
		this.scrollPanel = (BaseScrollView) this.findViewById(R.id.ll2);// 滚动输入框
		// The scroll panel is given the activity and the pager so its own touch handling can act
		// on them.
		scrollPanel.indexActivity = this;
		scrollPanel.viewPager = this.viewPager;
		this.scrollPanel.setOnTouchListener(new SwipeTouchListener(this));// 在滚动框上设置触摸监听器

		findViewById(R.id.rl_yaoyiyao).setOnClickListener(
				new OpenShakeClickListener(this));

		bannerView = (SlideShowView) this.findViewById(R.id.slideshowView);

		// 底部TAB栏
		bottomTabIconOne = (ImageView) this.findViewById(R.id.iv_bottom1);
		bottomTabIconTwo = (ImageView) this.findViewById(R.id.iv_bottom2);
		bottomTabIconThree = (ImageView) this.findViewById(R.id.iv_bottom3);
		bottomTabIconFour = (ImageView) this.findViewById(R.id.iv_bottom4);

		this.bottomTabIconOne.setOnClickListener(new NewIndexHomeTabClickListener(
				this));// 首页点击监听
		this.bottomTabIconTwo
				.setOnClickListener(new ServiceTabClickListener(this));// 服务点击监听
		this.bottomTabIconThree.setOnClickListener(new SwitchToTabTwoListener(
				this));// 生活点击监听


		RelativeLayout zhixunImg = (RelativeLayout) this
				.findViewById(R.id.rl_zhixun);
		// 资讯点击事件
		zhixunImg.setOnClickListener(settingsClickListener);

		this.bottomTabIconFour.setOnClickListener(new SwitchToTabThreeListener(
				this));// 助理点击监听

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

		// Same path that loadBannerConfig reads. It is checked here as well, so a missing file
		// goes straight to the bundled banner.
		String configPath = "/JYBankImageIcon/banner/config.xml";
		File file = new File(Environment.getExternalStorageDirectory()
				+ configPath);
		// 检测配置文件是否存在
		if (file.exists()) {
			pageConfigs = loadBannerConfig();
		}
		if (pageConfigs != null) {
			// 初始化XML里面数据
			this.loadHomeData();
		} else {
			// 这里加入本地默认图片
			this.initDefaultBanner();
		}

		// Registered so that exitApp can finish this activity through BTSApp.finishActivities.
		BTSApp.getInstance().addActivity(this);

		receiver = new DownloadCompleteReceiver(this);

		handler = new MainMessageHandler(this);
		// status 2/3 from the version check: optional or forced update dialog
		dispatchStatus(this);

		menuView.setHandler(handler);
		BTSApp app = BTSApp.getInstance();

		if (app.isInitialized() == false) {
			// One-time app initialisation runs on a new background thread while BTSApp reports
			// that it has not yet run.
			new Thread(new InitTask(this)).start();
		}

		// 检查登录页面是否位于栈顶
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// Asks for the single most recent task. If that task's top activity class name does not
		// contain this activity's name, a warning toast is shown, but the screen still loads.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
				.getRunningTasks(1);
		ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos
				.get(0);
		ComponentName topActivity = runningTaskInfo.topActivity;
		boolean onTop = topActivity.getClassName().contains(
				"com.obderia.nbbank.index.NewIndexActivity");
		if (!onTop) {
			Toast.makeText(this, "登录页面可能被劫持，请确保手机环境安全后再使用登录", Toast.LENGTH_SHORT)
					.show();
		}

	}


	// Resets all four tab backgrounds, then highlights pos; any value other than 0, 1 or 2
	// highlights the fourth tab. For a grid position while scrollPanel is visible, the panel is
	// brought to the front and both panels replay 300 ms slide animations. For the fourth tab, the
	// panels are shown and animated only when scrollPanel was GONE, and LoginFadeOutListener
	// handles the end of that animation.
	public final void selectTab(int pos) {
		// 选中更改按钮背景
		this.bottomTabIconOne.setBackgroundResource(R.drawable.tt1);
		this.bottomTabIconTwo.setBackgroundResource(R.drawable.tt2);
		this.bottomTabIconThree.setBackgroundResource(R.drawable.t3);
		this.bottomTabIconFour.setBackgroundResource(R.drawable.t4);
		// 切换tab
		if (scrollPanel.getVisibility() == View.VISIBLE && pos < tabCount) {
			scrollPanel.bringToFront();
			bottomPanel.setVisibility(View.VISIBLE);
			scrollPanel.setVisibility(View.VISIBLE);
			TranslateAnimation scrollAnim = (TranslateAnimation) AnimationUtils
					.loadAnimation(NewIndexActivity.this, R.anim.layoutanimon3);
			scrollAnim.setDuration(300);
			scrollPanel.startAnimation(scrollAnim);
			TranslateAnimation bottomAnim = (TranslateAnimation) AnimationUtils
					.loadAnimation(NewIndexActivity.this, R.anim.layoutanimon4);
			bottomAnim.setDuration(300);
			bottomPanel.startAnimation(bottomAnim);
			bottomAnim.setAnimationListener(new LoginFadeInListener(this));
		}
		if (pos == 0) {
			this.bottomTabIconOne.setBackgroundResource(R.drawable.s1);
		} else if (pos == 1) {
			this.bottomTabIconTwo.setBackgroundResource(R.drawable.s2);
		} else if (pos == 2) {
			this.bottomTabIconThree.setBackgroundResource(R.drawable.s3);
		} else {
			this.bottomTabIconFour.setBackgroundResource(R.drawable.s4);
			if (scrollPanel.getVisibility() == View.GONE) {
				bottomPanel.setVisibility(View.VISIBLE);
				scrollPanel.setVisibility(View.VISIBLE);
				TranslateAnimation bottomAnim = (TranslateAnimation) AnimationUtils
						.loadAnimation(NewIndexActivity.this,
								R.anim.layoutanimon2);
				bottomAnim.setDuration(300);
				bottomPanel.startAnimation(bottomAnim);
				TranslateAnimation scrollAnim = (TranslateAnimation) AnimationUtils
						.loadAnimation(NewIndexActivity.this,
								R.anim.layoutanimon1);
				scrollAnim.setDuration(300);
				scrollPanel.startAnimation(scrollAnim);
				scrollAnim.setAnimationListener(new LoginFadeOutListener(this));

			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed by a confirm dialog. Returning true stops the default handling,
		// which would finish the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 按下的如果是BACK
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("退出");
			builder.setMessage("是否退出系统?");
			builder.setPositiveButton("是", new ExitConfirmListener(this));
			builder.setNegativeButton("否", new NoOpListener(this));
			builder.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public final void closeSlidingMenu() {
		this.menuView.toggleMenu();
	}

	// Any view in this window would work here; the account field's window token is the one used.
	public final void hideKeyboard() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.accountInput.getWindowToken(), 0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the registration in onResume, so no sensor events arrive while the activity
		// is paused.
		sensorManager.unregisterListener(this);
	}

	@Override
	protected void onResume() {
		// The listener is this activity's onSensorChanged, sampling at the normal rate.
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);

		// The password and captcha fields are emptied every time the screen comes back to the
		// front.
		pwdInput.setText("");
		accountCodeInput.setText("");
		// 是否登录
		boolean isLogin = SessionManager.getInstance().isLoggedIn();
		// When logged out, menu touch is unlocked and the top button opens the login menu. When
		// logged in, the menu is locked and the button becomes logout.
		if (!isLogin) {
			this.menuView.touchLocked = false;
			this.topLeftButton.setText("登录");
			this.topLeftButton.setOnClickListener(new OpenLoginMenuClickListener(
					this));
		} else {
			this.menuView.touchLocked = true;
			this.topLeftButton.setText("退出");
			this.topLeftButton
					.setOnClickListener(new NewIndexLogoutClickListener(this));
		}

		super.onResume();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	// Acts when any axis exceeds 17 m/s², well above the roughly 9.8 of gravity at rest, and the
	// shake preference openKey holds "true". An incomplete shake setup shows a toast, and a
	// logged-out user gets the login menu. Otherwise IndexActivity opens at the saved path.
	@Override
	public void onSensorChanged(SensorEvent event) {
		// 传感器信息改变时执行该方法
		int sensorType = event.sensor.getType();
		float[] values = event.values;
		// 判断是否为加速度传感器Sensor.TYPE_ACCELEROMETER（Sensor.TYPE_ACCELEROMETER=1）
		if (sensorType == Sensor.TYPE_ACCELEROMETER
				&& (Math.abs(values[0]) > 17 || Math.abs(values[1]) > 17 || Math
						.abs(values[2]) > 17)
				&& shakePrefs.getString(Rl_shakeActivity.openKey, "").equals(
						"true")) {

			// 获取摇一摇页面设置
			String path = shakePrefs.getString(Rl_shakeActivity.pathKey, "");
			String needsLogin = shakePrefs
					.getString(Rl_shakeActivity.isLoginKey, "");
			String button = shakePrefs.getString(Rl_shakeActivity.buttonKey,
					"");
			String lable = shakePrefs.getString(Rl_shakeActivity.labelKey, "");
			// The path, login flag and button must all be set, while lable may be empty.
			if (path.equals("") || needsLogin.equals("")
					|| button.equals("")) {
				Toast.makeText(this, "您还未设置摇一摇,请到个人设置-摇一摇页面设置后使用",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// This returns for every logged-out user, so the branches below start from a logged-in
			// session.
			Boolean loggedIn = SessionManager.getInstance().isLoggedIn();
			if (!loggedIn) {
				this.menuView.openMenu();
				return;
			}
			if (needsLogin.equals("true")) {
				loggedIn = SessionManager.getInstance().isLoggedIn();
				if (loggedIn) {
					Intent mainIntent = new Intent(this, IndexActivity.class);
					mainIntent.putExtra("lable", lable);
					// A button value of "0" sends setIndicator "0"; every other value sends "1".
					if (button.equals("0")) {
						mainIntent.putExtra("setIndicator", "0");
					} else {
						mainIntent.putExtra("setIndicator", "1");
					}
					// A path containing "http" anywhere is taken as a full URL. Otherwise it is
					// appended to AppConfig.baseUrl, so "a/b.html" becomes baseUrl + "a/b.html".
					if (path.indexOf("http") != -1) {
						mainIntent.putExtra("directUrl", path);
					} else {
						// 跳转的页面
						mainIntent.putExtra("directUrl", AppConfig.baseUrl
								+ path);
					}
					startActivity(mainIntent);
				} else {
					if (path.indexOf("http") != -1) {
						pendingUrl = path;
					} else {
						pendingUrl = AppConfig.baseUrl + path;
					}
					this.menuView.openMenu();
				}
			} else {
				// 直接跳转
				this.menuView.openMenu();
				// Opens the menu and starts IndexActivity with the same extras as the
				// login-required branch.
				Intent mainIntent = new Intent(this, IndexActivity.class);
				mainIntent.putExtra("lable", lable);
				if (button.equals("0")) {
					mainIntent.putExtra("setIndicator", "0");
				} else {
					mainIntent.putExtra("setIndicator", "1");
				}
				if (path.indexOf("http") != -1) {
					mainIntent.putExtra("directUrl", path);
				} else {
					// 跳转的页面
					mainIntent.putExtra("directUrl", AppConfig.baseUrl + path);
				}
				startActivity(mainIntent);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("my_download_progress");
		intentFilter.addAction("my_download_success");
		intentFilter.addAction("my_download_fail");
		// Listens for the custom download progress, success and fail actions, and is paired with
		// unregisterReceiver in onStop.
		registerReceiver(receiver, intentFilter);
	}

	/**
	 * 重写 onStop() 方法 销毁监听器
	 */
	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(receiver);
	}

	// Fallback used when no banner config exists. It shows three bundled slideshow images and
	// builds three grid pages from drawable id arrays, each with its own item listener.
	private void initDefaultBanner() {
		List<Bitmap> bannerList = new ArrayList<Bitmap>();
		// 添加banner轮播
		bannerList.add(BitmapFactory.decodeStream(getResources()
				.openRawResource(R.drawable.viewpager)));
		bannerList.add(BitmapFactory.decodeStream(getResources()
				.openRawResource(R.drawable.viewpager2)));
		bannerList.add(BitmapFactory.decodeStream(getResources()
				.openRawResource(R.drawable.title_img3)));

		// 启动轮播
		bannerView.imageUrls = bannerList;
		bannerView.initData();
		bannerView.startPlay();

		// 初始化View
		ArrayList<View> views = new ArrayList<View>();

		// 首页功能
		GridView view = null;

		// One GridView per page index: 0 is home functions, 1 is convenience payments and 2 is
		// assistant items, matching tabCount.
		for (int i = 0; i < tabCount; i++) {
			if (i == 0) {
				view = (GridView) LayoutInflater.from(this).inflate(
						R.layout.gridviewitem, null);

				Integer[] homeImageIds = { R.drawable.r1, R.drawable.r2,
						R.drawable.r3, R.drawable.r4, R.drawable.r6,
						R.drawable.r9, R.drawable.r10 };

				view.setAdapter(new GridAdapter(this, this, homeImageIds));
				view.setSelector(new ColorDrawable(Color.TRANSPARENT));
				view.setOnItemClickListener(new NewIndexGridListener(this));

				views.add(view);

			} else if (i == 1) {
				view = (GridView) LayoutInflater.from(this).inflate(
						R.layout.gridviewitem, null);

				Integer[] lifeImageIds = { R.drawable.life1, R.drawable.life3,
						R.drawable.life4, R.drawable.life5, R.drawable.life7,
						R.drawable.r12 };
				view.setAdapter(new GridAdapter(this, this, lifeImageIds));
				view.setSelector(new ColorDrawable(Color.TRANSPARENT));

				view.setOnItemClickListener(new MenuItemClickListener(this));

				views.add(view);

			} else {
				view = (GridView) LayoutInflater.from(this).inflate(
						R.layout.gridviewitem, null);

				Integer[] assistantImageIds = { R.drawable.aide1, R.drawable.aide2,
						R.drawable.aide3, R.drawable.aide4, R.drawable.aide5,
						R.drawable.aide6};

				view.setAdapter(new GridAdapter(this, this, assistantImageIds));
				view.setSelector(new ColorDrawable(Color.TRANSPARENT));
				view.setOnItemClickListener(new AssistantItemClickListener(this));

				views.add(view);
			}

		}

		// PagerAdapter
		GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(views);

		viewPager.setOnPageChangeListener(new HomePagerListener(this));

		viewPager.setAdapter(pagerAdapter);

		// 通过反射获取ViewPager的边缘效果
		try {
			// Reads ViewPager's private edge-effect fields. A missing field throws and is only
			// logged, leaving both effects null.
			Field leftEdge = viewPager.getClass()
					.getDeclaredField("mLeftEdge");
			Field rightEdge = viewPager.getClass().getDeclaredField(
					"mRightEdge");
			if (leftEdge != null && rightEdge != null) {
				leftEdge.setAccessible(true);
				rightEdge.setAccessible(true);
				rightEdgeEffect = (EdgeEffectCompat) rightEdge.get(viewPager);
				leftEdgeEffect = (EdgeEffectCompat) leftEdge.get(viewPager);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Returns a label containing the package versionName, or a fixed failure text if the package
	// lookup throws.
	private String getVersionText() {
		String versionText = "";
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			versionText = "当前版本：" + packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			versionText = "版本号获取失败";
		}
		return versionText;
	}

	GridView gridView;
	// Created in onCreate as a MainMessageHandler and shared with menuView; dispatchStatus sends
	// it the update messages.
	public Handler handler;

	// One listener shared by the outlet, about, settings and news rows.
	View.OnClickListener settingsClickListener = new MainMenuClickListener(this);

	// 生活服务
	List<Bitmap> assistantBitmaps = new ArrayList<Bitmap>();
	// 标题
	List<Bitmap> titleBitmaps = new ArrayList<Bitmap>();
	// 理财Bitmap
	List<Bitmap> manageBitmaps = new ArrayList<Bitmap>();
	// 生活服务
	List<BankItem> assistantIcons = new ArrayList<BankItem>();
	// 理财服务
	List<BankItem> manageIcons = new ArrayList<BankItem>();
	// 标题字符串
	List<BankItem> titleIcons = new ArrayList<BankItem>();

	// Builds the screen from pageConfigs, which must be non-null. Each known page code fills an
	// icon list and a bitmap list in step, and unknown codes are skipped. The banner uses the
	// title page and the three grid pages use home, life and assistant. The manageMoney lists are
	// filled but not placed on any page.
	private void loadHomeData() {
		// 静态列表由上一个实例留下，重新加载前清空
		homeIcons.clear();
		lifeIcons.clear();
		for (ResultHolder pageConfig : pageConfigs) {
			if (pageConfig.getCode().equals("homePage")) {
				// 首页功能
				for (BankItem bankItem : pageConfig.getItems()) {
					// 首页功能列表
					homeIcons.add(bankItem);
					// The image file is the summary value under the images folder. A failed load
					// still adds null, so each bitmap list stays index-aligned with its icon list.
					Bitmap bitmap = NewIndexActivity.loadBitmap(Environment
							.getExternalStorageDirectory()
							+ "/JYBankImageIcon/banner/images/"
							+ bankItem.getSummary());
					homeBitmaps.add(bitmap);
				}
			} else if (pageConfig.getCode().equals("life")) {
				// 便民支付
				for (BankItem bankItem : pageConfig.getItems()) {
					lifeIcons.add(bankItem);
					Bitmap bitmap = NewIndexActivity.loadBitmap(Environment
							.getExternalStorageDirectory()
							+ "/JYBankImageIcon/banner/images/"
							+ bankItem.getSummary());
					lifeBitmaps.add(bitmap);
				}
			} else if (pageConfig.getCode().equals("assistant")) {
				// 生活服务
				for (BankItem bankItem : pageConfig.getItems()) {
					assistantIcons.add(bankItem);
					Bitmap bitmap = NewIndexActivity.loadBitmap(Environment
							.getExternalStorageDirectory()
							+ "/JYBankImageIcon/banner/images/"
							+ bankItem.getSummary());
					assistantBitmaps.add(bitmap);
				}
			} else if (pageConfig.getCode().equals("title")) {
				// 标题
				for (BankItem bankItem : pageConfig.getItems()) {
					titleIcons.add(bankItem);
					Bitmap bitmap = NewIndexActivity.loadBitmap(Environment
							.getExternalStorageDirectory()
							+ "/JYBankImageIcon/banner/images/"
							+ bankItem.getSummary());
					titleBitmaps.add(bitmap);
				}
			} else if (pageConfig.getCode().equals("manageMoney")) {
				// 理财服务
				for (BankItem bankItem : pageConfig.getItems()) {
					manageIcons.add(bankItem);
					Bitmap bitmap = NewIndexActivity.loadBitmap(Environment
							.getExternalStorageDirectory()
							+ "/JYBankImageIcon/banner/images/"
							+ bankItem.getSummary());
					manageBitmaps.add(bitmap);
				}
			}
		}

		// 首页默认选中首页功能
		selectTab(0);

		// 设置banner展示
		this.bannerView.imageUrls = titleBitmaps;
		// The banner gets the icons that match its images, plus the menu and activity references.
		this.bannerView.icons = titleIcons;
		this.bannerView.menu = this.menuView;
		this.bannerView.activity = this;
		// 启动轮播
		this.bannerView.initData();
		this.bannerView.startPlay();
		// 初始化View
		ArrayList<View> pages = new ArrayList<View>();
		GridView view = null;
		for (int i = 0; i < tabCount; i++) {
			if (i == 0) {
				view = (GridView) LayoutInflater.from(this).inflate(
						R.layout.gridviewitem, null);
				// 首页Grid
				view.setAdapter(new GridAdapter(this, this, homeBitmaps));
				view.setSelector(new ColorDrawable(Color.TRANSPARENT));
				view.setOnItemClickListener(new ServiceItemClickListener(
						this));
				pages.add(view);
			} else if (i == 1) {

				view = (GridView) LayoutInflater.from(this).inflate(
						R.layout.gridviewitem, null);
				// 便民支付
				view.setAdapter(new GridAdapter(this, NewIndexActivity.this, lifeBitmaps));
				view.setSelector(new ColorDrawable(Color.TRANSPARENT));
				view.setOnItemClickListener(new SpecialItemClickListener(
						this));
				pages.add(view);
			} else {

				view = (GridView) LayoutInflater.from(this).inflate(
						R.layout.gridviewitem, null);
				// 生活服务
				view.setAdapter(new GridAdapter(this, this, assistantBitmaps));
				view.setSelector(new ColorDrawable(Color.TRANSPARENT));

				view.setOnItemClickListener(new ServiceMenuClickListener(
						this));
				pages.add(view);
			}
		}

		GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(pages);
		// 设置
		viewPager.setOnPageChangeListener(new ServicePagerListener(this));
		// Setting a new adapter and page listener replaces whatever the pager held before.
		viewPager.setAdapter(pagerAdapter);

		// 通过反射获取ViewPager的边缘效果
		try {
			// Repeated here because this path runs instead of initDefaultBanner. A failure again
			// leaves both effects null.
			Field leftEdge = viewPager.getClass()
					.getDeclaredField("mLeftEdge");
			Field rightEdge = viewPager.getClass().getDeclaredField(
					"mRightEdge");
			if (leftEdge != null && rightEdge != null) {
				leftEdge.setAccessible(true);
				rightEdge.setAccessible(true);
				rightEdgeEffect = (EdgeEffectCompat) rightEdge.get(viewPager);
				leftEdgeEffect = (EdgeEffectCompat) leftEdge.get(viewPager);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
