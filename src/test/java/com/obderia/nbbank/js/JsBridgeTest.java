package com.obderia.nbbank.js;

import static com.obderia.nbbank.web.WebPagesTest.clickDialog;
import static com.obderia.nbbank.web.WebPagesTest.dialogMessage;
import static com.obderia.nbbank.web.WebPagesTest.idle;
import static com.obderia.nbbank.web.WebPagesTest.index;
import static com.obderia.nbbank.web.WebPagesTest.loaded;
import static com.obderia.nbbank.web.WebPagesTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinevik.jybank.R;
import com.obderia.base.AppConfig;
import com.obderia.base.SessionManager;
import com.obderia.jybank.DesCipher;
import com.obderia.jybank.ShakeActivity;
import com.obderia.nbbank.index.IndexActivity;
import com.obderia.nbbank.index.NewIndexActivity;
import com.obderia.nbbank.web.CallWebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The SysClientJs and MsgJs bridges, called as the page calls them. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
	String base;

	@Before
	public void setUp() throws Exception {
		base = bankserver.LocalServer.start().baseUrl();
		SessionManager.getInstance().logout();
	}

	IndexActivity host() {
		return index(new Intent().putExtra("directUrl", base + "0408/index.jsp"));
	}

	static Object bridge(Activity host, int webViewId, String name) {
		return shadowOf((WebView) host.findViewById(webViewId)).getJavascriptInterface(name);
	}

	static View find(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static View popup() {
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(window.isShowing());
		return window.getContentView();
	}

	/** Undoes the \\uXXXX escaping the bridge applies to callback data. */
	static String unescape(String s) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			if (s.startsWith("\\u", i)) {
				out.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
				i += 5;
			} else {
				out.append(s.charAt(i));
			}
		}
		return out.toString();
	}

	/** Each SysClientJs call of a page in the page host, and what the page gets back. */
	@Test
	public void sysClientJsInPageHost() throws Exception {
		IndexActivity page = host();
		WebView view = (WebView) page.findViewById(R.id.wv);
		SysClientJsImpl sys = (SysClientJsImpl) bridge(page, R.id.wv, "SysClientJs");
		View title = page.findViewById(R.id.lv_top_title), bottom = page.findViewById(R.id.lv_bottom_tab);

		// title bar from the page's JSON: its title, its buttons and their scripts, the bottom bar
		sys.updataTitleInfo("{\"title\":\"转账\",\"isbottomShow\":\"hide\",\"leftButton\":{\"exist\":true,\"name\":\"返回\",\"func\":\"finish()\"},"
				+ "\"rightButton\":{\"exist\":true,\"buttons\":\"[{name:'明细',func:'detail()'},{name:'帮助',func:'help()'}]\"}}");
		idle();
		assertTrue(find(title, "转账").isShown());
		assertEquals(View.GONE, bottom.getVisibility());
		title.findViewById(R.id.title_bar_right_btntwo).performClick();
		assertEquals("javascript:help()", loaded(view));
		title.findViewById(R.id.title_bar_right_button).performClick();
		assertEquals("javascript:detail()", loaded(view));
		sys.hideOriginMenu();
		idle();
		assertEquals(View.GONE, title.getVisibility());
		sys.showOriginMenu();
		idle();
		assertEquals(View.VISIBLE, title.getVisibility());

		// amount digit pad
		sys.showdigitpad("{\"text\":\"12\",\"callback\":\"setAmount\"}");
		idle();
		sys.view.findViewById(R.id.digitkeypad_3).performClick();
		sys.view.findViewById(R.id.digitkeypad_ok).performClick();
		idle();
		assertEquals("javascript:setAmount('123')", loaded(view));
		assertEquals(View.GONE, sys.view.getVisibility());
		// a delete drops one fraction digit, not the whole fraction
		sys.showdigitpad("{\"text\":\"12.76\",\"callback\":\"setAmount\"}");
		idle();
		sys.view.findViewById(R.id.digitkeypad_c).performClick();
		sys.view.findViewById(R.id.digitkeypad_ok).performClick();
		idle();
		assertEquals("javascript:setAmount('12\\u002e7')", loaded(view));

		// numeric keypad
		sys.showNumericKeyPad("{\"callback\":\"setCode\",\"keyboardType\":\"1\",\"text\":\"\",\"length\":\"6\"}");
		idle();
		View keypad = popup();
		keypad.findViewById(R.id.cupd_keypad_num_4).performClick();
		keypad.findViewById(R.id.cupd_keypad_num_2).performClick();
		keypad.findViewById(R.id.cupd_keypadview_ritht_btn).performClick();
		idle();
		assertEquals("javascript:setCode('42')", loaded(view));

		// online password keypad: the key comes from the server, the page gets an encrypted PIN block
		sys.showCupdPwdPad("{\"callback\":\"setPwd\",\"keyboardType\":\"1\"}");
		idle();
		View pwdPad = popup();
		for (int i = 0; i < 6; i++) {
			pwdPad.findViewById(R.id.cupd_keypad_num_1).performClick();
		}
		pwdPad.findViewById(R.id.cupd_keypadview_ritht_btn).performClick();
		idle();
		assertTrue(loaded(view).startsWith("javascript:setPwd('"));
		assertFalse(loaded(view).contains("111111"));
		assertNotEquals("javascript:setPwd('')", loaded(view));

		// context menu
		sys.showContextPadFun("[{\"name\":\"复制\",\"func\":\"copy()\"},{\"name\":\"删除\",\"func\":\"remove()\"}]");
		find(popup(), "删除").performClick();
		assertEquals("javascript:remove()", loaded(view));

		// call-number pad
		sys.showCallNumFun("{\"callback\":\"setPhone\"}");
		idle();
		sys.callNumview.findViewById(R.id.digitkeypad_9).performClick();
		sys.callNumview.findViewById(R.id.digitkeypad_5).performClick();
		sys.callNumview.findViewById(R.id.digitkeypad_ok).performClick();
		idle();
		assertEquals("javascript:setPhone('95')", loaded(view));
		assertEquals(View.GONE, sys.callNumview.getVisibility());

		// encrypt: DES of the data, escaped for the script
		sys.encryptMsg("{\"data\":\"6222 0001\",\"callback\":\"setCipher\"}");
		idle();
		String call = loaded(view);
		assertEquals(new DesCipher().encrypt("6222 0001"),
				unescape(call.substring("javascript:setCipher('".length(), call.length() - 2)));

		// date picker within its limits
		sys.showdatepick("{\"callback\":\"setDate\",\"text\":\"2024-05-20\",\"min\":\"2024-01-01\",\"max\":\"2024-12-31\"}");
		idle();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertEquals(2024, picker.getDatePicker().getYear());
		assertEquals(4, picker.getDatePicker().getMonth());
		picker.updateDate(2024, 2, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("javascript:setDate('2024-03-05')", loaded(view));

		// dial, device id, share return
		sys.useCall("95555");
		idle();
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:95555", dial.getDataString());
		shadowOf((TelephonyManager) page.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000017");
		assertEquals("860000000000017", sys.getDeviceId());
		sys.shareReturn("http%3A%2F%2Fbank.example%2Fa%3Fb%3D1+2");
		assertEquals("http://bank.example/a?b=1 2", CallWebViewClient.sharedValue);

		// shake lottery: only after a login
		sys.gotoActivityPage();
		idle();
		assertEquals("登录后才能参与抽奖哦", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());
		SessionManager.getInstance().onLoginSucceeded();
		IndexActivity second = host();
		SysClientJsImpl sys2 = (SysClientJsImpl) bridge(second, R.id.wv, "SysClientJs");
		sys2.gotoActivityPage();
		idle();
		assertEquals(ShakeActivity.class.getName(), nextStarted().getComponent().getClassName());

		// back, logout, login, exit
		sys2.originLogin();
		assertEquals("com.obderia.nbbank.login.SlideActivity", nextStarted().getAction());
		sys2.loginOut();
		assertFalse(SessionManager.getInstance().isLoggedIn());
		assertEquals("com.obderia.nbbank.index.IndexActivity", nextStarted().getAction());
		SessionManager.getInstance().onLoginSucceeded();
		sys2.goExit();
		assertFalse(SessionManager.getInstance().isLoggedIn());
		Intent home = nextStarted();
		assertEquals(NewIndexActivity.className, home.getAction());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		sys2.goBack();
		assertTrue(second.isFinishing());
		SecurityManager before = System.getSecurityManager();
		final int[] exitCode = { -1 };
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exitCode[0] = status;
				throw new SecurityException("exit");
			}
		});
		try {
			sys2.exitSystem();
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(before);
		}
		assertEquals(0, exitCode[0]);
	}

	/** Each MsgJs call of a page in the page host. */
	@Test
	public void msgJsInPageHost() throws Exception {
		IndexActivity page = host();
		WebView view = (WebView) page.findViewById(R.id.wv);
		MsgClientJsImpl msg = (MsgClientJsImpl) bridge(page, R.id.wv, "MsgJs");

		// the wait panel closes by itself when its time is up, or when the page closes it
		msg.showWaitPanel("查询中");
		idle();
		assertTrue(msg.getprogressBar().isShowing());
		for (Thread timer : Thread.getAllStackTraces().keySet()) {
			if (timer instanceof TimeoutThread) {
				timer.interrupt();
				timer.join(5000);
			}
		}
		idle();
		assertFalse(msg.getprogressBar().isShowing());
		msg.showWaitPanel("");
		idle();
		msg.closeWaitPanel();
		assertFalse(msg.getprogressBar().isShowing());
		// a second page host has its own wait panel: this page's panel opens on this page
		MsgClientJsImpl other = (MsgClientJsImpl) bridge(host(), R.id.wv, "MsgJs");
		msg.showWaitPanel("");
		idle();
		assertTrue(msg.getprogressBar().isShowing());
		assertFalse(other.getprogressBar().isShowing());
		msg.closeWaitPanel();

		msg.alertinfo("已提交", "afterAlert()");
		assertEquals("已提交", dialogMessage());
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("javascript:afterAlert()", loaded(view));

		String confirm = "{\"msg\":\"确认转账?\",\"title\":\"提示\",\"ok_btn\":true,\"ok_text\":\"确定\",\"ok_func\":\"doPay()\","
				+ "\"cancle_text\":\"取消\",\"cancle_func\":\"noPay()\"}";
		msg.setAlertInfo(confirm);
		assertEquals("确认转账?", dialogMessage());
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("javascript:doPay()", loaded(view));
		msg.setAlertInfo(confirm);
		clickDialog(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("javascript:noPay()", loaded(view));

		// year-month picker
		msg.showSelectYearMonthPick("{\"text\":\"2023-07\",\"callback\":\"setMonth\"}");
		idle();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertEquals(2023, picker.getDatePicker().getYear());
		assertEquals(6, picker.getDatePicker().getMonth());
		picker.updateDate(2024, 0, 1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("javascript:setMonth('2024-01')", loaded(view));

		// session timeout: the login is dropped and the main screen opens
		SessionManager.getInstance().onLoginSucceeded();
		msg.sessionTimeOut("登录已失效");
		assertEquals("登录已失效", dialogMessage());
		msg.sessionTimeOut();
		assertEquals("当前会话超时,请重新登录!", dialogMessage());
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertFalse(SessionManager.getInstance().isLoggedIn());
		Intent home = nextStarted();
		assertEquals(NewIndexActivity.className, home.getAction());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	/** A page's numeric keypad answers that page, also after another page host has been opened. */
	@Test
	public void numericKeyPadAnswersItsOwnPage() throws Exception {
		IndexActivity page = host();
		WebView view = (WebView) page.findViewById(R.id.wv);
		SysClientJsImpl sys = (SysClientJsImpl) bridge(page, R.id.wv, "SysClientJs");
		host();
		sys.showNumericKeyPad("{\"callback\":\"setCode\",\"keyboardType\":\"1\",\"text\":\"\",\"length\":\"6\"}");
		idle();
		View keypad = popup();
		keypad.findViewById(R.id.cupd_keypad_num_7).performClick();
		keypad.findViewById(R.id.cupd_keypadview_ritht_btn).performClick();
		idle();
		assertEquals("javascript:setCode('7')", loaded(view));
	}

	/** The other hosts pass no title layout and/or the application context: the calls still work. */
	@Test
	public void bridgesWorkInEveryHost() throws Exception {
		// the page host passes the application context: a title button's finish() closes the host
		IndexActivity index = host();
		View title = index.findViewById(R.id.lv_top_title);
		((SysClientJsImpl) bridge(index, R.id.wv, "SysClientJs"))
				.updataTitleInfo("{\"title\":\"T\",\"leftButton\":{\"exist\":true,\"name\":\"关闭\",\"func\":\"finish()\"}}");
		idle();
		title.findViewById(R.id.title_bar_left_button).performClick();
		assertTrue(index.isFinishing());

		String page = base + "mall/index.do";
		Activity[] hosts = {
				org.robolectric.Robolectric.buildActivity(com.obderia.nbbank.mall.MallActivity.class,
						new Intent().putExtra("direct_url", page)).setup().get(),
				org.robolectric.Robolectric.buildActivity(com.obderia.nbbank.mall.ShareActivity.class,
						new Intent().putExtra("direct_url", page).putExtra("title", "分享")).setup().get(),
				org.robolectric.Robolectric.buildActivity(com.obderia.nbbank.index.WoyaodaiActivity.class,
						new Intent().putExtra("toPage", "giftList")).setup().get(),
				org.robolectric.Robolectric.buildActivity(com.obderia.jybank.LikeMovieActivity.class,
						new Intent().putExtra("action_url", page)).setup().get(),
				org.robolectric.Robolectric.buildActivity(com.obderia.jybank.MBankWeb.class,
						new Intent().putExtra("action_url", page)).setup().get() };
		int[] views = { R.id.wv_mall, R.id.share_webview, R.id.webview, R.id.webview, 0 };
		for (int i = 0; i < hosts.length; i++) {
			Activity host = hosts[i];
			WebView view = views[i] != 0 ? (WebView) host.findViewById(views[i])
					: (WebView) ((ViewGroup) host.findViewById(R.id.registerLayout)).getChildAt(0);
			SysClientJsImpl sys = (SysClientJsImpl) shadowOf(view).getJavascriptInterface("SysClientJs");
			String name = host.getClass().getSimpleName();

			sys.updataTitleInfo("{\"title\":\"T\",\"isbottomShow\":\"show\",\"leftButton\":{\"exist\":true,\"name\":\"关闭\",\"func\":\"finish()\"}}");
			sys.showdatepick("{\"callback\":\"setDate\",\"text\":\"2024-05-20\"}");
			idle();
			sys.showdigitpad("{\"text\":\"5\",\"callback\":\"setAmount\"}");
			idle();
			sys.view.findViewById(R.id.digitkeypad_ok).performClick();
			idle();
			assertEquals(name, "javascript:setAmount('5')", loaded(view));
			sys.showContextPadFun("[{\"name\":\"复制\",\"func\":\"copy()\"}]");
			find(popup(), "复制").performClick();
			assertEquals(name, "javascript:copy()", loaded(view));
			sys.originLogin();
			assertEquals(name, "com.obderia.nbbank.login.SlideActivity", nextStarted().getAction());

			MsgClientJsImpl msg = (MsgClientJsImpl) shadowOf(view).getJavascriptInterface("MsgJs");
			if (msg != null) {
				msg.setAlertInfo("{\"msg\":\"已超时\",\"title\":\"提示\",\"ok_btn\":false,\"cancle_text\":\"返回\",\"cancle_func\":\"finish()\"}");
				clickDialog(DialogInterface.BUTTON_POSITIVE);
				assertTrue(name, host.isFinishing());
			}
		}
	}

	/** The title JSON's other forms, the page's malformed JSON, and the escaping of callback data. */
	@Test
	public void bridgeJsonHandlingAndCallbackEscaping() throws Exception {
		IndexActivity page = host();
		WebView view = (WebView) page.findViewById(R.id.wv);
		SysClientJsImpl sys = (SysClientJsImpl) bridge(page, R.id.wv, "SysClientJs");
		MsgClientJsImpl msg = (MsgClientJsImpl) bridge(page, R.id.wv, "MsgJs");
		View title = page.findViewById(R.id.lv_top_title);

		// PlainTitleBar for a "bts" page; no left button when it does not exist; goExist asks first
		sys.updataTitleInfo("{\"title\":\"理财\",\"isBts\":\"true\",\"leftButton\":{\"exist\":false},"
				+ "\"rightButton\":{\"exist\":true,\"name\":\"退出\",\"func\":\"goExist()\"}}");
		idle();
		assertTrue(find(title, "理财").isShown());
		assertFalse(title.findViewById(R.id.title_bar_left_button).isShown());
		SessionManager.getInstance().onLoginSucceeded();
		title.findViewById(R.id.title_bar_right_button).performClick();
		assertEquals("确认安全退出？", dialogMessage());
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertFalse(SessionManager.getInstance().isLoggedIn());
		assertEquals(NewIndexActivity.className, nextStarted().getAction());
		// goHome() opens the start screen, gotoHome() goes back
		sys.updataTitleInfo("{\"title\":\"首页\",\"leftButton\":{\"exist\":true,\"name\":\"返回\",\"func\":\"gotoHome()\"},"
				+ "\"rightButton\":{\"exist\":true,\"name\":\"主页\",\"func\":\"goHome()\"}}");
		idle();
		title.findViewById(R.id.title_bar_right_button).performClick();
		assertEquals("com.brinevik.activity.MainActivity", nextStarted().getAction());
		title.findViewById(R.id.title_bar_left_button).performClick();
		assertTrue(page.isFinishing());
		// a title JSON without a title, and pads called with bad JSON, crash nothing and call nothing back
		sys.updataTitleInfo("{\"leftButton\":{}}");
		sys.showCallNumFun("callback=setPhone");
		sys.showNumericKeyPad("{\"callback\":\"setCode\"}");
		sys.encryptMsg("{\"data\":\"1\"}");
		msg.setAlertInfo("{\"msg\":\"no title\"}");
		msg.showSelectYearMonthPick("[]");
		idle();
		assertEquals(base + "0408/index.jsp", loaded(view));
		assertEquals(null, ShadowDialog.getLatestDialog() instanceof DatePickerDialog ? "picker" : null);

		// what a pad hands back can't break out of the script's string
		String typed = "1');alert(\"x\\\"</script>中";
		sys.cupdPwdPadCallBack("setPwd", typed);
		idle();
		String call = loaded(view);
		String inner = call.substring("javascript:setPwd('".length(), call.length() - 2);
		assertTrue(call.endsWith("')"));
		assertTrue(inner.matches("[A-Za-z0-9\\\\]*"));
		assertEquals(typed, unescape(inner));
		sys.showdigitpad("{\"text\":\"12.5\",\"callback\":\"setAmount\"}");
		idle();
		sys.view.findViewById(R.id.digitkeypad_ok).performClick();
		idle();
		assertEquals("javascript:setAmount('12\\u002e5')", loaded(view));
	}

	/** The date picker: its min and max (with their messages, bounds included) and its two short forms. */
	@Test
	public void datePickerLimitsAndForms() throws Exception {
		IndexActivity page = host();
		WebView view = (WebView) page.findViewById(R.id.wv);
		SysClientJsImpl sys = (SysClientJsImpl) bridge(page, R.id.wv, "SysClientJs");
		String limits = "\"min\":\"2024-01-10\",\"max\":\"2024-06-30\",\"minErrMsg\":\"不能早于1月10日\",\"maxErrMsg\":\"不能晚于6月30日\"";
		int[][] picks = { { 2024, 0, 9 }, { 2024, 6, 1 }, { 2024, 0, 10 }, { 2024, 5, 30 } };
		String[] results = { "不能早于1月10日", "不能晚于6月30日", "javascript:setDate('2024-01-10')", "javascript:setDate('2024-06-30')" };
		for (int i = 0; i < picks.length; i++) {
			sys.showdatepick("{\"callback\":\"setDate\",\"text\":\"2024-03-15\"," + limits + "}");
			idle();
			DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
			picker.updateDate(picks[i][0], picks[i][1], picks[i][2]);
			picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			assertEquals(results[i], results[i].startsWith("javascript:") ? loaded(view) : dialogMessage());
		}
		sys.showdatepick("{\"callback\":\"setMonth\",\"text\":\"2024-03\",\"dateType\":\"ym\",\"max\":\"2024-05\",\"maxErrMsg\":\"晚了\"}");
		idle();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertEquals(2, picker.getDatePicker().getMonth());
		picker.updateDate(2024, 4, 28);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("javascript:setMonth('2024-05')", loaded(view));
		sys.showdatepick("{\"callback\":\"setDay\",\"text\":\"12-24\",\"dateType\":\"md\"}");
		idle();
		picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertEquals(11, picker.getDatePicker().getMonth());
		assertEquals(24, picker.getDatePicker().getDayOfMonth());
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("javascript:setDay('12-24')", loaded(view));
	}

	/** The online password keypad asked for on the page's own thread while the server is out of reach. */
	@Test
	public void pwdPadWithoutTheServerAlertsOnTheUiThread() throws Exception {
		IndexActivity page = host();
		WebView view = (WebView) page.findViewById(R.id.wv);
		SysClientJsImpl sys = (SysClientJsImpl) bridge(page, R.id.wv, "SysClientJs");
		sys.clearPWDPadSession();
		Throwable[] thrown = new Throwable[1];
		Thread bridgeThread = new Thread(() -> sys.showCupdPwdPad("{\"callback\":\"setPwd\",\"keyboardType\":\"1\"}"));
		bridgeThread.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
		String baseUrl = AppConfig.baseUrl;
		AppConfig.baseUrl = "http://127.0.0.1:1/mbank/"; // the network is gone
		try {
			bridgeThread.start();
			bridgeThread.join(20000);
		} finally {
			AppConfig.baseUrl = baseUrl;
		}
		idle();
		assertEquals(null, thrown[0]);
		assertEquals("无网络或与服务器连接失败", dialogMessage());
		assertEquals("javascript:setPwd('')", loaded(view));
		sys.clearPWDPadSession(); // as the page does when it leaves
	}

	/** Pages reach the bridges' methods: public, and annotated once the target SDK asks for it (17+). */
	@Test
	public void pagesCanReachTheBridgeMethods() throws Exception {
		int target = RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion;
		String[][] called = { { "updataTitleInfo", "showOriginMenu", "hideOriginMenu", "showdigitpad", "hideDigitPad",
				"showNumericKeyPad", "showCupdPwdPad", "clearPWDPadSession", "showContextPadFun", "hideContentPad",
				"showCallNumFun", "hideCallNumPad", "encryptMsg", "encryptData", "showdatepick", "useCall", "getDeviceId",
				"goBack", "backToIndex", "goExit", "exitSystem", "loginOut", "originLogin", "gotoActivityPage", "shareReturn" },
				{ "showWaitPanel", "closeWaitPanel", "dismissAlertDialog", "alertinfo", "setAlertInfo", "sessionTimeOut",
						"showSelectYearMonthPick" } };
		Class<?>[] bridges = { SysClientJsImpl.class, MsgClientJsImpl.class };
		for (int b = 0; b < bridges.length; b++) {
			for (String name : called[b]) {
				boolean found = false;
				for (java.lang.reflect.Method method : bridges[b].getMethods()) {
					if (method.getName().equals(name)) {
						found = true;
						assertTrue(name, target < 17 || method.isAnnotationPresent(android.webkit.JavascriptInterface.class));
					}
				}
				assertTrue(name, found);
			}
		}
	}
}
