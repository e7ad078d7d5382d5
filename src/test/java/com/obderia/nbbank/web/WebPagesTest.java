package com.obderia.nbbank.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brinevik.jybank.R;
import com.obderia.base.AppConfig;
import com.obderia.base.SessionManager;
import com.obderia.base.UrlConfig;
import com.obderia.jybank.LikeMovieActivity;
import com.obderia.jybank.MBankWeb;
import com.obderia.jybank.SafeActivity;
import com.obderia.jybank.WeiShopActivity;
import com.obderia.nbbank.index.IndexActivity;
import com.obderia.nbbank.index.NewIndexActivity;
import com.obderia.nbbank.index.WoyaodaiActivity;
import com.obderia.nbbank.mall.MallActivity;
import com.obderia.nbbank.mall.ShareActivity;

import java.util.Collections;

import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The web page hosts and the web navigation policy. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
	String base;

	@Before
	public void setUp() throws Exception {
		base = bankserver.LocalServer.start().baseUrl();
		BasicClientCookie cookie = new BasicClientCookie("JSESSIONID", "s123");
		cookie.setDomain("127.0.0.1");
		SessionManager.cookie = cookie;
		SessionManager.getInstance().logout();
		CallWebViewClient.sharedValue = null;
	}

	@After
	public void tearDown() {
		SessionManager.cookie = null;
		SessionManager.getInstance().logout();
	}

	/** The anti-hijack check of the hosts reads the top task; Robolectric has none unless told. */
	public static void topTask(Class<?> type) {
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), type);
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(top));
	}

	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String loaded(WebView view) {
		return shadowOf(view).getLastLoadedUrl();
	}

	public static IndexActivity index(Intent intent) {
		topTask(IndexActivity.class);
		IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
		idle();
		return activity;
	}

	public static void clickDialog(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(which).performClick();
		idle();
	}

	public static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** A main-screen row opens the page host, which loads the page with the session cookie. */
	@Test
	public void indexActivityLoadsBankPageWithSessionAndGoesBack() throws Exception {
		topTask(NewIndexActivity.class);
		NewIndexActivity main = Robolectric.buildActivity(NewIndexActivity.class).setup().get();
		idle();
		main.findViewById(R.id.rl_zhixun).performClick();
		Intent open = nextStarted();
		String notices = base + "svt/ClientLogin.do?method=notice_list&OS_TYPE=android";
		assertEquals(notices, open.getStringExtra("directUrl"));

		IndexActivity page = index(open);
		WebView view = (WebView) page.findViewById(R.id.wv);
		assertEquals(notices, loaded(view));
		CookieManager cookies = CookieManager.getInstance();
		assertEquals("JSESSIONID=s123", cookies.getCookie(notices));
		assertEquals("JSESSIONID=s123", cookies.getCookie(UrlConfig.getMenuUrl("TRANSACTION_URL")));

		// a link inside the page, then back through the history, then back to the main screen
		shadowOf(view).pushEntryToHistory(notices);
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, base + "svt/notice.do?id=2");
		assertEquals(base + "svt/notice.do?id=2&OS_TYPE=android", loaded(view));
		shadowOf(view).pushEntryToHistory(loaded(view));
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(notices, view.getUrl());
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("是否返回首页?", dialogMessage());
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(NewIndexActivity.className, nextStarted().getAction());
		assertTrue(page.isFinishing());

		// the first bottom tab goes back to the main screen too
		IndexActivity other = index(new Intent().putExtra("directUrl", notices));
		other.findViewById(R.id.iv_bottom1).performClick();
		assertEquals(NewIndexActivity.className, nextStarted().getAction());
		assertTrue(other.isFinishing());
	}

	/** IndexActivity opens only the bank's own pages; anything else gets the bank's index page. */
	@Test
	public void indexActivityRefusesOtherHostsAndLoginPages() {
		String home = base + "0408/index.jsp";
		String[] refused = { "http://ecom.vendor.example/mall/ui/giftIndex.action",
				base.replace("http://", "https://") + "svt/a.do", base.replace("127.0.0.1", "localhost") + "svt/a.do",
				base + "svt/ClientLogin.do?method=login", null };
		for (String url : refused) {
			IndexActivity page = index(new Intent().putExtra("directUrl", url));
			assertEquals(String.valueOf(url), home, loaded((WebView) page.findViewById(R.id.wv)));
		}
	}

	/** The other web screens load their pages as the app opens them. */
	@Test
	public void otherWebScreensLoadTheirPages() throws Exception {
		String page = base + "mall/goods.do?id=1";
		MallActivity mall = Robolectric.buildActivity(MallActivity.class,
				new Intent().putExtra("direct_url", page)).setup().get();
		idle();
		assertEquals(page, loaded((WebView) mall.findViewById(R.id.wv_mall)));

		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, new Intent()
				.putExtra("direct_url", page).putExtra("title", "查询密码设置")).setup().get();
		idle();
		assertEquals(page, loaded((WebView) share.findViewById(R.id.share_webview)));
		share.findViewById(R.id.share_button).performClick();
		assertEquals("com.obderia.nbbank.login.SlideActivity", nextStarted().getAction());

		SafeActivity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
		assertEquals(base + "svt/ClientLogin.do?method=safetyTips&bankCode=" + com.obderia.base.BTSApp.getBankCode(),
				loaded((WebView) safe.findViewById(R.id.webview)));

		MBankWeb web = Robolectric.buildActivity(MBankWeb.class, new Intent().putExtra("action_url", page)).setup().get();
		assertEquals(page, loaded((WebView) ((ViewGroup) web.findViewById(R.id.registerLayout)).getChildAt(0)));

		LikeMovieActivity movie = Robolectric.buildActivity(LikeMovieActivity.class,
				new Intent().putExtra("action_url", page)).setup().get();
		assertEquals(page, loaded((WebView) movie.findViewById(R.id.webview)));
		assertEquals("JSESSIONID=s123", CookieManager.getInstance().getCookie(page));

		// the shop and the loan screen ask the server for their page first
		WeiShopActivity shop = Robolectric.buildActivity(WeiShopActivity.class,
				new Intent().putExtra("toPage", "shopList")).setup().get();
		WoyaodaiActivity loans = Robolectric.buildActivity(WoyaodaiActivity.class,
				new Intent().putExtra("toPage", "giftList")).setup().get();
		WebView shopView = (WebView) shop.findViewById(R.id.webview), loanView = (WebView) loans.findViewById(R.id.webview);
		for (int i = 0; i < 100 && (loaded(shopView) == null || loaded(loanView) == null); i++) {
			Thread.sleep(50);
			idle();
		}
		String code = com.obderia.base.BTSApp.getBankCode();
		assertEquals(base + "wei/WeiShop.do?method=index&bankCode=" + code + "&toPage=shopList", loaded(shopView));
		assertEquals(base + "wei/WeiShop.do?method=index&bankCode=" + code + "&toPage=giftList", loaded(loanView));
	}

	/** Back on a mall or share page with no history asks before leaving; the screen waits for the answer. */
	@Test
	public void backWithoutPageHistoryWaitsForTheExitAnswer() {
		Intent open = new Intent().putExtra("direct_url", base + "mall/index.do").putExtra("title", "分享");
		Activity[] screens = { Robolectric.buildActivity(MallActivity.class, open).setup().get(),
				Robolectric.buildActivity(ShareActivity.class, open).setup().get() };
		for (Activity screen : screens) {
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertEquals("是否退出系统?", dialogMessage());
			clickDialog(DialogInterface.BUTTON_NEGATIVE);
			assertFalse(screen.getClass().getSimpleName(), screen.isFinishing());
		}
	}

	/** Screens no tap opens start by their actions; the loan rows open their pages on the configured server. */
	@Test
	public void screensStartByTheirActionsAndTheLoanRowsOpenPagesOnTheServer() throws Exception {
		android.content.pm.PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
		for (String screen : new String[] { "com.talridex.activity.LaunchActivity", "com.obderia.nbbank.login.LoginActivity",
				"com.obderia.nbbank.mall.MallActivity", "com.obderia.nbbank.index.WoyaodaiActivity" }) {
			Intent intent = new Intent(screen).setPackage(RuntimeEnvironment.getApplication().getPackageName());
			assertEquals(screen, packages.resolveActivity(intent, 0).activityInfo.name);
		}
		WoyaodaiActivity loans = Robolectric.buildActivity(WoyaodaiActivity.class,
				new Intent("com.obderia.nbbank.index.WoyaodaiActivity").putExtra("toPage", "giftList")).setup().get();
		int[] rows = { R.id.rl_Personal_loans, R.id.rl_Corporate_loans, R.id.rl_international };
		String[] pages = { "product", "want", "international" };
		String server = base.substring(0, base.indexOf('/', "http://".length()));
		for (int i = 0; i < rows.length; i++) {
			loans.findViewById(rows[i]).performClick();
			String page = server + "/loan/wap/" + pages[i] + ".aspx";
			assertEquals(page, loaded((WebView) index(nextStarted()).findViewById(R.id.wv)));
			assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(page).openConnection()).getResponseCode());
		}
	}

	/** What the page host's web client does with the links a page follows. */
	@Test
	public void callWebViewClientDecidesEachLink() throws Exception {
		IndexActivity page = index(new Intent().putExtra("directUrl", base + "0408/index.jsp"));
		WebView view = (WebView) page.findViewById(R.id.wv);
		WebViewClient client = shadowOf(view).getWebViewClient();
		nextStarted();

		assertTrue(client.shouldOverrideUrlLoading(view, "tel:95555"));
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_VIEW, dial.getAction());
		assertEquals("tel:95555", dial.getDataString());

		client.shouldOverrideUrlLoading(view, base + "svt/sessionError.jsp");
		assertEquals("是否重新登陆?", dialogMessage());
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("com.obderia.nbbank.login.SlideActivity", nextStarted().getAction());

		// a share-site link opens the share screen, whose button opens the shared page decoded
		String shared = base + "svt/product.do?id=7&from=share";
		String weibo = "http://service.weibo.com/share/mobile.php?title=t&url=" + java.net.URLEncoder.encode(shared, "UTF-8");
		client.shouldOverrideUrlLoading(view, weibo);
		Intent share = nextStarted();
		assertEquals("com.obderia.nbbank.mall.ShareActivity", share.getAction());
		assertEquals(weibo, share.getStringExtra("direct_url"));
		assertEquals(shared, share.getStringExtra("decode_url"));
		ShareActivity shareScreen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
		assertNull(shadowOf((WebView) shareScreen.findViewById(R.id.share_webview)).getJavascriptInterface("SysClientJs"));
		shareScreen.findViewById(R.id.share_button).performClick();
		assertEquals(shared, nextStarted().getStringExtra("directUrl"));

		// protected pages need a login first; logged in, they load as they are
		String account = base + "svt/acctInfo.do?method=list";
		client.shouldOverrideUrlLoading(view, account);
		Intent login = nextStarted();
		assertEquals("com.obderia.nbbank.login.SlideActivity", login.getAction());
		assertEquals(account, login.getStringExtra("direct_url"));
		SessionManager.getInstance().onLoginSucceeded();
		client.shouldOverrideUrlLoading(view, account);
		assertNull(nextStarted());
		assertEquals(account, loaded(view));

		// the cookies a login page leaves are copied to the transaction address
		String ssoLogin = base.replace("127.0.0.1", "localhost") + "sso/login.jsp";
		CookieManager.getInstance().setCookie(ssoLogin, "SSO=t42");
		client.onPageFinished(view, ssoLogin);
		assertTrue(CookieManager.getInstance().getCookie(UrlConfig.getMenuUrl("TRANSACTION_URL")).contains("SSO=t42"));
	}

	/** A share-site link opens the share screen; the page host stays on its own page. */
	@Test
	public void callWebViewClientSharesWithoutLeavingThePage() throws Exception {
		IndexActivity page = index(new Intent().putExtra("directUrl", base + "0408/index.jsp"));
		WebView view = (WebView) page.findViewById(R.id.wv);
		nextStarted();
		String weibo = "http://service.weibo.com/share/mobile.php?title=t&url=" + java.net.URLEncoder.encode(base, "UTF-8");
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, weibo);
		assertEquals("com.obderia.nbbank.mall.ShareActivity", nextStarted().getAction());
		assertEquals(base + "0408/index.jsp", loaded(view));
	}

	/** The mall's web client: pages outside the mall open in the page host, with the login's base data. */
	@Test
	public void pageWebViewClientSendsOtherPagesToTheHost() throws Exception {
		MallActivity mall = Robolectric.buildActivity(MallActivity.class,
				new Intent().putExtra("direct_url", base + "mall/index.do")).setup().get();
		WebView view = (WebView) mall.findViewById(R.id.wv_mall);
		WebViewClient client = shadowOf(view).getWebViewClient();
		idle();
		nextStarted();

		client.shouldOverrideUrlLoading(view, base + "mall/goods.do?id=3");
		assertNull(nextStarted());
		assertEquals(base + "mall/goods.do?id=3", loaded(view));

		client.shouldOverrideUrlLoading(view, base + "svt/instalment.do");
		assertEquals(base + "svt/instalment.do", nextStarted().getStringExtra("direct_url"));

		SessionManager.getInstance().onLoginSucceeded();
		client.shouldOverrideUrlLoading(view, base + "svt/instalment.do");
		assertEquals(base + "svt/instalment.do", nextStarted().getStringExtra("directUrl"));
		assertEquals(base + "svt/instalment.do?base=" + SessionManager.getInstance().getBase(), loaded(view));

		client.shouldOverrideUrlLoading(view, "tel:95555");
		assertEquals("tel:95555", nextStarted().getDataString());
		client.shouldOverrideUrlLoading(view, base + "mall/sessionOnLineError.jsp");
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("com.obderia.nbbank.login.SlideActivity", nextStarted().getAction());
	}

	/** A session-expired link in the mall asks to sign in again and opens no screen over the question. */
	@Test
	public void pageWebViewClientSessionErrorOnlyAsks() {
		MallActivity mall = Robolectric.buildActivity(MallActivity.class,
				new Intent().putExtra("direct_url", base + "mall/index.do")).setup().get();
		WebView view = (WebView) mall.findViewById(R.id.wv_mall);
		idle();
		nextStarted();
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, base + "svt/sessionError.jsp");
		assertEquals("是否重新登陆?", dialogMessage());
		assertNull(nextStarted());
	}
}
