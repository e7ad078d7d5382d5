package com.obderia.nbbank.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.obderia.nbbank.index.UserInfo;
import com.brinevik.jybank.R;

import java.security.KeyStore;
import java.util.List;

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

public class LoginActivity extends Activity {

	ProgressDialog loadingDialog;

	public UserInfo indexPage;
	SharedPreferences prefs;

	EditText accountEdit, pwdEdit, coderEdit;
	CheckBox saveUserCheckBox;
	ImageView coderImage;
	String accountText, codeText;
	private Button submitButton, openButton;

	// 加密键盘
	com.obderia.nbbank.js.RandomKeypad loginHelper;

	private String loggedFlag = "false";

	AlertDialog.Builder dialogBuilder = null;

	String cachedText = "";

	public Handler handler = new LoginHandler(this);

	ProgressDialog progressDialog;

	/**
	 * 实例属性
	 */

	String nameText = "";
	String passwordText = "";

	/**
	 * Listeners
	 */

	private View.OnClickListener submitClickListener = new LoginClickListener(this);

	Handler uiHandler = new ClearFieldsHandler(this);

	com.obderia.base.SessionManager session = com.obderia.base
			.SessionManager.getInstance();

	private SharedPreferences loginPrefs = null;

	public static void syncCookies() {
		com.obderia.base.SessionManager.cookieStore = ((AbstractHttpClient) httpClient)
				.getCookieStore();
		List cookies = ((AbstractHttpClient) httpClient).getCookieStore().getCookies();
		if (!cookies.isEmpty()) {
			for (int i = 0; i < cookies.size(); i++) {
				com.obderia.base.SessionManager.getInstance().cookie = (Cookie) cookies
						.get(i);
			}
		}
	}

	static HttpClient httpClient = null;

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
				HttpHost httpHost = new HttpHost(com.obderia.base.AppConfig.proxyHost, 80,
						"http");

				httpClient.getParams().setParameter(
						ConnRoutePNames.DEFAULT_PROXY, httpHost);
			}
		}
		return httpClient;
	}

	static void postUiUpdate(LoginActivity activity) {
		activity.uiHandler.post(new ShowLoginProgressRunnable(activity));
	}

	// 登录线程调用时转到主线程显示
	static void showAlert(final LoginActivity activity, final String message) {
		activity.runOnUiThread(new Runnable() { public void run() {
		new AlertDialog.Builder(activity).setTitle("提示信息!").setMessage(message)
				.setPositiveButton("确定", new DismissDialogListener(activity)).create().show();
		}});
	}

	private static HttpClient createSslClient() {
		return SlideActivity.createSslClient();
	}

	static void postUiReset(LoginActivity activity) {
		activity.uiHandler.post(new DismissLoginProgressRunnable(activity));
	}

	public final void reloadCoder() {
		new LoginCaptchaLoadTask(this).execute(new String[0]);
	}

	/**
	 * 
	 * 继承函数
	 */

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slide_menu);
		prefs = getSharedPreferences("IMAGE_URL", Activity.MODE_PRIVATE);
		// 初始化界面元素
		saveUserCheckBox = (CheckBox) this.findViewById(R.id.login_saveuser);

		coderEdit = (EditText) this.findViewById(R.id.et_accountCoder);
		pwdEdit = (EditText) this.findViewById(R.id.login_edit_pwd);

		openButton = (Button) this.findViewById(R.id.iv_open);
		openButton.setOnClickListener(new OpenSelfSignListener(this));

		accountEdit = (EditText) this.findViewById(R.id.login_edit_account);
		String mobileNo = prefs.getString("JYBANKPHONE", "");

		saveUserCheckBox = (CheckBox) findViewById(R.id.login_saveuser);

		// 获取登录按钮
		this.submitButton = (Button) findViewById(R.id.login_submit);
		submitButton.setOnClickListener(submitClickListener);

		String mobileText="";
		if(!"".equals(mobileNo)){
			if(mobileNo.length() == 11){
				mobileText = mobileNo.substring(0,3)+"****"+mobileNo.substring(7,mobileNo.length());
			}else if (mobileNo.length() == 18) {
				mobileText =mobileNo.substring(0,6)+"*********"+mobileNo.substring(15,mobileNo.length());

			}else if (mobileNo.length() < 12) {
				mobileText = mobileNo;
			}else{
				mobileText =mobileNo.substring(0,4)+"*********"+mobileNo.substring(12,mobileNo.length());
			}
		} else {
			mobileText = mobileNo;
		}

		accountEdit.setText(mobileText);
		accountEdit.setOnFocusChangeListener(new ClearOnFocusListener(this));
		// 加载验证码图片
		coderImage = (ImageView) findViewById(R.id.imgCoder);
		new LoginCaptchaLoadTask(this).execute(new String[0]);
		coderImage.setOnClickListener(new RefreshCaptchaListener(this));

		loginHelper = new com.obderia.nbbank.js.RandomKeypad(
				this, accountEdit, pwdEdit, true, this);
	}

}
