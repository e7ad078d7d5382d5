package com.obderia.nbbank.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.obderia.base.AppConfig;
import com.obderia.base.BTSApp;
import com.obderia.nbbank.index.UserInfo;
import com.brinevik.jybank.R;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.HttpHost;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class SlideActivity extends Activity {

	LinearLayout loginFormLayout;

	private Button loginButton;

	Animation shakeAnimation;

	com.obderia.base.SessionManager session = com.obderia.base.SessionManager
			.getInstance();

	private int screenWidth;

	private SharedPreferences settings;

	private Handler handler = new Handler();

	Button leftTitleButton, rightTitleButton, titleBarLeftButton;

	LinearLayout visaTypeLayout, visaNoLayout;
	private LinearLayout loginTopLayout;
	Spinner visaTypeSpinner, visaCardSpinner;

	TextView visaTypeText, visaNoText;
	List<String> visaTypeItems, visaNoItems;
	TextView passwordResetText;
	ImageView cardNoImage;

	int visaNoLengthBefore, visaNoLength;

	// 加密键盘对象
	com.obderia.nbbank.js.RandomKeypad loginHelper;

	/**
	 * 实例属性
	 */

	EditText accountEdit, pwdEdit, imageCoderEdit;
	TextView accountHintText;
	CheckBox saveUserCheckBox;

	LinearLayout cardNoLayout, passwordLayout;
	private LinearLayout imageCoderLayout;

	String userNo;
	ProgressDialog progressDialog;

	String userNoText = "";
	private SharedPreferences loginInfoPrefs = null;
	String phoneText = "", passwordText = "";
	private String cachedText = "";

	private boolean enabledFlag = true;

	String savedUserNo = "";

	String cardType = "card";

	ImageView imageCoderView;

	String[] visaTypeNames = { "身份证", "军官证", "台胞证", "护照", "其他" };
	String[] visaTypeCodes = { "01", "03", "04", "10", "20" };
	String selectedVisaCode = "01";

	int currentIndex = 0;

	/**
	 * Listeners
	 */
	private AlertDialog.Builder dialogBuilder;
	private Handler messageHandler = new SlideHandler(this);
	private View.OnClickListener loginClickListener = new SlideLoginClickListener(
			this);
	private AdapterView.OnItemSelectedListener visaTypeSelectListener = new CardTypeSelectedListener(
			this);
	private AdapterView.OnItemSelectedListener visaNoSelectListener = new AccountSelectedListener(
			this);
	private View.OnClickListener commonClickListener = new TabClickListener(this);

	private TextWatcher visaNoWatcher = new InputLengthWatcher(this);

	static String lastAccount;

	static UserInfo indexPage;

	static HttpClient httpClient = null;

	static Context appContext;

	static String directUrl = "";

	static void reloadImageCoder(SlideActivity activity) {
		new CaptchaLoadTask(activity).execute(new String[0]);
		activity.reloadCoder();
	}

	public static void syncCookies() {
		com.obderia.base.SessionManager.cookieStore = ((AbstractHttpClient) httpClient)
				.getCookieStore();
		List cookies = ((AbstractHttpClient) httpClient).getCookieStore()
				.getCookies();
		if (!cookies.isEmpty()) {
			for (int i = 0; i < cookies.size(); i++) {
				com.obderia.base.SessionManager.getInstance().cookie = (Cookie) cookies
						.get(i);
			}
		}
	}

	// 删除目录下的所有文件
	static void clearDirectory(File directory) {
		if (directory != null && directory.exists() && directory.isDirectory()) {
			File[] files = directory.listFiles();
			for (File file : files) {
				file.delete();
			}
		}
	}

	public static HttpClient getHttpClient() {

		if (httpClient == null) {
			BasicHttpParams basicHttpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(basicHttpParams, 8 * 1000);
			HttpConnectionParams.setSoTimeout(basicHttpParams, 32 * 1000);
			if (com.obderia.base.AppConfig.httpScheme.contains("https")) {
				httpClient = createSslClient();
			} else {
				httpClient = new DefaultHttpClient(basicHttpParams);
			}
			if (com.obderia.base.AppConfig.proxyEnabled) {
				HttpHost httpHost = new HttpHost(
						com.obderia.base.AppConfig.proxyHost, 80, "http");
				httpClient.getParams().setParameter(
						ConnRoutePNames.DEFAULT_PROXY, httpHost);
			}
		}
		return httpClient;
	}

	public static HttpClient createSslClient() {
		try {
			InputStream certificateInputStream = appContext.getAssets().open(
					"trip.cer");
			CertificateFactory certificateFactory = CertificateFactory
					.getInstance("X.509");
			java.security.cert.Certificate certificate = certificateFactory
					.generateCertificate(certificateInputStream);
			KeyStore keyStore = KeyStore.getInstance("PKCS12", "BC");
			keyStore.load(null, null);
			keyStore.setCertificateEntry("trust", certificate);
			SSLSocketFactory factory = new SSLSocketFactory(keyStore);
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			HttpConnectionParams.setConnectionTimeout(params, 8 * 1000);
			HttpConnectionParams.setSoTimeout(params, 32 * 1000);
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", factory, 443));
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(
					params, registry);

			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			return new DefaultHttpClient();
		}
	}

	// 校验18位身份证号码的校验位
	static boolean isValidIdCard(String idNo) {
		boolean valid = false;
		int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		if (idNo.length() == 18
				&& Pattern.compile("[0-9]*").matcher(idNo.substring(0, 16)).matches()) {
			int sum = 0;
			for (int i = 0; i < weights.length; i++) {
				sum += Character.digit(idNo.charAt(i), 10) * weights[i];
			}
			int remainder = sum % 11;
			int[] remainders = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
			// 88 为字符 'X'
			int[] checkCodes = { 1, 0, 88, 9, 8, 7, 6, 5, 4, 3, 2 };
			String checkCode = "";
			for (int i = 0; i < remainders.length; i++) {
				if (remainders[i] == remainder) {
					checkCode = String.valueOf(checkCodes[i]);
					if (checkCodes[i] > 57) {
						checkCode = String.valueOf((char) checkCodes[i]);
					}
				}
			}
			if (checkCode.equals(idNo.substring(idNo.length() - 1))) {
				valid = true;
			}
			return valid;
		}
		return valid;
	}

	// 登录线程调用时转到主线程显示
	static void showAlert(final SlideActivity activity, final String message) {
		activity.runOnUiThread(new Runnable() { public void run() {
		new AlertDialog.Builder(appContext).setTitle("提示信息!").setMessage(message)
				.setPositiveButton("确定", new DismissSlideDialogListener(activity)).create().show();
		}});
	}

	public final void showError(String message) {
		handler.post(new ShowProgressMessageRunnable(this, message));
	}

	public final void onResponse(JSONObject result, String imageCoder) {
		if (result != null) {
			syncCookies();
		}
		if(imageCoder != null){
			loginInfoPrefs = appContext.getSharedPreferences("LOGIN_INFOS",
					MODE_PRIVATE);
			loginInfoPrefs.edit().putString("UserNos", userNo).commit();
		}
	}

	public final void reloadCoder() {
		handler.post(new DismissSlideProgressRunnable(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			passwordResetText.setVisibility(View.GONE);
		} else {
			passwordResetText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = this;
		BTSApp.getInstance().addActivity(this);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.mb_slide_move_1);

		directUrl = getIntent().getStringExtra("direct_url");
		if( directUrl != null && directUrl.indexOf("login")>0){
			directUrl = AppConfig.baseUrl+ "0408/index.jsp";
		}

		visaTypeItems = new ArrayList<String>();
		visaNoItems = new ArrayList<String>();

		// 获取标题栏控件
		leftTitleButton = (Button) this.findViewById(R.id.login_title_left);
		rightTitleButton = (Button) this.findViewById(R.id.login_title_right);
		titleBarLeftButton = (Button) this.findViewById(R.id.title_bar_left_button);

		if("0427".equals(BTSApp.getAppCode())){
			loginTopLayout = (LinearLayout) this.findViewById(R.id.login_top_btn);
			loginTopLayout.setVisibility(View.GONE);
		}

		// 获取证件类型,账号控件
		visaTypeLayout = (LinearLayout) this
				.findViewById(R.id.layout_visa_type);
		visaNoLayout = (LinearLayout) this.findViewById(R.id.layout_visa_no);

		visaTypeSpinner = (Spinner) this.findViewById(R.id.visa_type_spiner);
		visaCardSpinner = (Spinner) this.findViewById(R.id.visa_cardno_spiner);

		visaTypeText = (TextView) this.findViewById(R.id.visa_type_text);
		visaNoText = (TextView) this.findViewById(R.id.visa_no_text);
		cardNoImage = (ImageView) this.findViewById(R.id.card_no_image);
		passwordResetText = (TextView) this.findViewById(R.id.password_reset);
		saveUserCheckBox = (CheckBox) this.findViewById(R.id.login_saveuser);

		// 设置点击事件
		passwordResetText.setOnClickListener(commonClickListener);
		leftTitleButton.setOnClickListener(commonClickListener);
		rightTitleButton.setOnClickListener(commonClickListener);
		titleBarLeftButton.setOnClickListener(commonClickListener);
		visaNoText.addTextChangedListener(visaNoWatcher);

		// 证件类型数据绑定
		ArrayAdapter<String> visaTypeAdapter = new ArrayAdapter<String>(this
				.getApplicationContext(),
				android.R.layout.select_dialog_singlechoice, visaTypeNames);
		visaTypeSpinner.setAdapter(visaTypeAdapter);
		visaTypeSpinner.setOnItemSelectedListener(visaTypeSelectListener);

		// 账号选择事件
		visaCardSpinner.setOnItemSelectedListener(visaNoSelectListener);

		// 类型选择按钮事件
		visaTypeLayout.setOnClickListener(commonClickListener);
		// 获取登录表单布局元素
		loginFormLayout = (LinearLayout) findViewById(R.id.mb_loginformlayout);

		// 获取登录按钮
		this.loginButton = (Button) findViewById(R.id.login_btn_login);
		loginButton.setOnClickListener(loginClickListener);

		// 获取屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.screenWidth = dm.widthPixels;

		// 初始化动画
		this.shakeAnimation = AnimationUtils.loadAnimation(appContext,
				R.anim.shake);

		// 初始化界面元素
		accountEdit = (EditText) this.findViewById(R.id.login_edit_account);
		accountHintText = (TextView) this
				.findViewById(R.id.login_edit_account_1);
		loginInfoPrefs = appContext.getSharedPreferences("LOGIN_INFOS",
				MODE_PRIVATE);
		savedUserNo = loginInfoPrefs.getString("UserNos", "");
		if(savedUserNo != "" && savedUserNo != null){
			accountEdit.setText(savedUserNo.substring(0, 4)+"********"+savedUserNo.substring(savedUserNo.length()-4,savedUserNo.length()));
		}
		accountEdit.addTextChangedListener(new CardNumberFormatWatcher(this));
		pwdEdit = (EditText) this.findViewById(R.id.login_edit_pwd);

		// 加密键盘
		loginHelper = new com.obderia.nbbank.js.RandomKeypad(
				appContext, accountEdit, pwdEdit, true, this);
		imageCoderEdit = (EditText) this
				.findViewById(R.id.login_edit_imagecoder);
		imageCoderView = (ImageView) this.findViewById(R.id.imagecoderView);
		// 加载验证码图片
		new CaptchaLoadTask(this).execute(new String[0]);
		imageCoderView.setOnClickListener(new SubmitClickListener(this));

		cardNoLayout = (LinearLayout) this.findViewById(R.id.layout_card_no);
		passwordLayout = (LinearLayout) this.findViewById(R.id.layout_password);
		imageCoderLayout = (LinearLayout) this
				.findViewById(R.id.layout_imagecoder);

		cardNoLayout.setOnClickListener(commonClickListener);

		settings = getSharedPreferences(AppConfig.settingsStoreKey,
				Activity.MODE_PRIVATE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;

			if (keyCode == KeyEvent.KEYCODE_BACK) {

				 dialogBuilder = new AlertDialog.Builder(this);
				 dialogBuilder.setMessage("您还没有登录，确定返回首页?");
				 dialogBuilder.setTitle("提示");
				 dialogBuilder.setPositiveButton("确定", new
				 NewIndexDialogListener(this));
				 dialogBuilder.setNegativeButton("取消",null);
				 dialogBuilder.show();
				 ret = true;

			} else {
				ret = super.onKeyDown(keyCode, event);
			}

		return ret;
	}

	@Override
	protected void onStart() {
		super.onStart();
		getApplication();
		if (BTSApp.shouldExit()) {
			com.obderia.base.SessionManager.getInstance().clearSession();
			BTSApp.getInstance().finishActivities();
			Process.killProcess(Process.myPid());
			BTSApp.getInstance().exitApp();
			System.exit(0);
		}
	}


}
