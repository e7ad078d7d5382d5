package bankserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowProcess;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.jybank.R;
import com.obderia.base.BTSApp;
import com.obderia.nbbank.MainActivity;
import com.obderia.nbbank.download.DownloadService;
import com.obderia.nbbank.guide.GuideActivity;
import com.obderia.jybank.WeiShopActivity;
import com.obderia.nbbank.index.NewIndexActivity;
import com.obderia.nbbank.index.Rl_shakeActivity;
import com.sun.net.httpserver.HttpServer;

/**
 * Start-up (version check, banner, integrity check, guide), update download and exit,
 * through MainActivity and the screens it opens, against the bank server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
	private BankServer server;
	private Application app;
	private final Properties saved = new Properties();

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
		saved.putAll(StartupEndpoints.version);
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000042");
		// the main screen's anti-hijack check reads the top task, which Robolectric leaves empty
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(app, NewIndexActivity.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
	}

	@After
	public void tearDown() {
		StartupEndpoints.version.putAll(saved);
		BTSApp.finishAllActivities();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The next screen started, waiting (bounded) for the start-up thread to start it. */
	private Intent awaitNext() throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			idle();
			Intent intent = shadowOf(app).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
			Thread.sleep(25);
		}
		return null;
	}

	/** Starts the app at its launcher screen; returns the splash. */
	private MainActivity launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private void laterRun() {
		app.getSharedPreferences("isFirstUse", Context.MODE_PRIVATE).edit().putBoolean("isFirstUse", false).commit();
	}

	private static NewIndexActivity open(Intent intent) {
		assertEquals(NewIndexActivity.class.getName(), intent.getComponent().getClassName());
		NewIndexActivity a = Robolectric.buildActivity(NewIndexActivity.class, intent).setup().get();
		idle();
		return a;
	}

	/** A later run from the splash to the main screen. */
	private NewIndexActivity startUp() throws Exception {
		laterRun();
		launch();
		return open(awaitNext());
	}

	private static AlertDialog dialog() {
		idle();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	private static void gridSizes(View view, List<Integer> into) {
		if (view instanceof GridView && ((GridView) view).getAdapter() != null) {
			into.add(((GridView) view).getAdapter().getCount());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				gridSizes(((ViewGroup) view).getChildAt(i), into);
			}
		}
	}

	/** Runs code that exits the app; System.exit is stopped and reported. */
	private static boolean exits(Runnable action) {
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			action.run();
			idle();
			return false;
		} catch (SecurityException e) {
			return e.getMessage().equals("exit 0");
		} finally {
			System.setSecurityManager(before);
		}
	}

	@Test
	public void versionCheckSendsTheDeviceUnpacksTheBannerAndOffersTheUpdate() throws Exception {
		StartupEndpoints.version.setProperty("latestVersion", "1.1");
		laterRun();
		launch();
		Intent next = awaitNext();
		assertEquals("860000000000042", StartupEndpoints.devices.get(StartupEndpoints.devices.size() - 1));
		assertEquals("2", next.getStringExtra("status"));
		assertEquals(server.baseUrl() + "download/app.apk", next.getStringExtra("curAppUrl2"));
		File banner = new File(Environment.getExternalStorageDirectory(), "JYBankImageIcon/banner");
		assertTrue(new File(banner, "config.xml").isFile());
		assertTrue(new File(banner, "images/h4.png").isFile());
		assertTrue(new File(banner.getParentFile(), "readme.txt").isFile());

		NewIndexActivity main = open(next);
		// the server's banner drives the grids: its 4 home and 3 life items, not the built-in 7 and 6
		List<Integer> sizes = new ArrayList<Integer>();
		gridSizes(main.getWindow().getDecorView(), sizes);
		assertTrue(sizes.toString(), sizes.contains(4) && !sizes.contains(7));
		AlertDialog offer = dialog();
		assertEquals("当前客户端有新版本!", message(offer));
		click(offer, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(offer.isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void theServersBannerListsTheShakePagesAndPutsThePointMallOnThisServer() throws Exception {
		NewIndexActivity main = startUp();
		// the shake settings list the banner's pages, each with its small picture
		main.findViewById(R.id.rl_shake).performClick();
		Rl_shakeActivity shake = Robolectric.buildActivity(Rl_shakeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		LinearLayout rows = (LinearLayout) shake.findViewById(R.id.lv_shake);
		List<String> pages = new ArrayList<String>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			pages.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_shake)).getText().toString());
			assertNotNull(((ImageView) rows.getChildAt(i).findViewById(R.id.iv_shake)).getDrawable());
		}
		assertEquals(java.util.Arrays.asList("账户管理", "我要贷", "新闻", "积分商城", "生活缴费"), pages);
		// 积分商城 loads its page from this server
		Intent mall = com.obderia.jybank.PlacesTest.fromMainScreen("SpecialItemClickListener", 1);
		WeiShopActivity shop = Robolectric.buildActivity(WeiShopActivity.class, mall).setup().get();
		String url = shadowOf((WebView) shop.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals(server.baseUrl() + "wei/Point.do", url);
		assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());
	}

	@Test
	public void updateStatusDecidesTheDialog() throws Exception {
		// up to date: no dialog
		startUp();
		assertNull(dialog());
		// the installed version is no longer served: forced update, and declining it exits
		StartupEndpoints.version.setProperty("minVersion", "1.1");
		StartupEndpoints.version.setProperty("latestVersion", "1.2");
		NewIndexActivity main = startUp();
		final AlertDialog forced = dialog();
		assertEquals("客戶端版本过低,请更新客户端后方可使用!", message(forced));
		assertTrue(exits(() -> forced.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()));
		assertTrue(main.isFinishing());
	}

	@Test
	public void integrityCheckStopsAMismatchAndLetsAMatchGoOn() throws Exception {
		// the APK's SHA-1, as the app computes it
		File apk = new File(app.getPackageCodePath());
		MessageDigest digest = MessageDigest.getInstance("SHA-1");
		digest.update(Files.readAllBytes(apk.toPath()));
		String sha1 = new BigInteger(1, digest.digest()).toString(16);
		laterRun();
		StartupEndpoints.version.setProperty("macFlag", "1");

		StartupEndpoints.version.setProperty("mac", "0" + sha1);
		MainActivity splash = launch();
		AlertDialog invalid = null;
		for (int i = 0; i < 200 && invalid == null; i++) {
			Thread.sleep(25);
			invalid = dialog();
		}
		assertEquals("此软件已无效,请重新下载!", message(invalid));
		Thread.sleep(500);
		assertNull(awaitNextQuickly());
		click(invalid, DialogInterface.BUTTON_POSITIVE);
		assertTrue(splash.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

		StartupEndpoints.version.setProperty("mac", sha1);
		ShadowAlertDialog.reset();
		launch();
		open(awaitNext());
		assertNull(dialog());
	}

	private Intent awaitNextQuickly() {
		idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void firstRunShowsTheGuideAndLaterRunsTheMainScreen() throws Exception {
		launch();
		Intent next = awaitNext();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		idle();
		guide.findViewById(R.id.tv_start).performClick();
		assertTrue(guide.isFinishing());
		open(shadowOf(guide).getNextStartedActivity());

		launch();
		assertEquals(NewIndexActivity.class.getName(), awaitNext().getComponent().getClassName());
	}

	/** Runs a started DownloadService until its download thread ends. */
	private DownloadService runDownload(Intent started) throws Exception {
		assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
		DownloadService service = Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1).get();
		java.lang.reflect.Field thread = DownloadService.class.getDeclaredField("downloadThread");
		thread.setAccessible(true);
		((Thread) thread.get(service)).join(20000);
		Thread.sleep(200);
		idle();
		return service;
	}

	@Test
	public void updateDownloadShowsProgressAndOffersTheInstall() throws Exception {
		StartupEndpoints.version.setProperty("latestVersion", "1.1");
		NewIndexActivity main = startUp();
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		runDownload(shadowOf(main).getNextStartedService());

		File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app.apk");
		assertTrue(java.util.Arrays.equals(BankServer.data("app.apk"), Files.readAllBytes(apk.toPath())));
		// the progress reaches the notification from the service's own looper
		String shown = "";
		for (int i = 0; i < 200 && !shown.equals("下载100%"); i++) {
			Thread.sleep(i == 0 ? 0 : 25);
			Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
			View progress = notification.contentView.apply(app, new FrameLayout(app));
			shown = ((TextView) progress.findViewById(R.id.noti_progress)).getText().toString();
		}
		assertEquals("下载100%", shown);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
	}

	@Test
	public void failedDownloadIsBroadcastToTheMainScreen() throws Exception {
		int closed;
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		laterRun();
		Intent intent = new Intent(app, NewIndexActivity.class).putExtra("status", "2")
				.putExtra("curAppUrl2", "http://127.0.0.1:" + closed + "/mbank/download/app.apk");
		NewIndexActivity main = open(intent);
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		DownloadService service = runDownload(shadowOf(main).getNextStartedService());
		assertTrue(shadowOf(service).isStoppedBySelf());
		Intent failed = null;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			if ("my_download_fail".equals(sent.getAction())) {
				failed = sent;
			}
		}
		assertNotNull(failed);
		boolean heard = false;
		for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
			heard |= wrapper.getBroadcastReceiver().getClass().getSimpleName().equals("DownloadCompleteReceiver")
					&& wrapper.intentFilter.hasAction("my_download_fail");
		}
		assertTrue(heard);
	}

	@Test
	public void aDownloadTheServerRefusesIsBroadcastAsFailed() throws Exception {
		server.routes.put("download/gone.apk", request -> new BankServer.Response(404, "text/plain", new byte[0]));
		laterRun();
		NewIndexActivity main = open(new Intent(app, NewIndexActivity.class).putExtra("status", "2")
				.putExtra("curAppUrl2", server.baseUrl() + "download/gone.apk"));
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		DownloadService service = runDownload(shadowOf(main).getNextStartedService());
		assertTrue(shadowOf(service).isStoppedBySelf());
		boolean failed = false;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			failed |= "my_download_fail".equals(sent.getAction());
		}
		assertTrue(failed);
	}

	@Test
	public void aDownloadSentWithoutALengthEndsAndOffersTheInstall() throws Exception {
		HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		chunked.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0); // chunked, no Content-Length
			exchange.getResponseBody().write(BankServer.data("app.apk"));
			exchange.close();
		});
		chunked.start();
		laterRun();
		NewIndexActivity main = open(new Intent(app, NewIndexActivity.class).putExtra("status", "2")
				.putExtra("curAppUrl2", "http://127.0.0.1:" + chunked.getAddress().getPort() + "/mbank/download/app.apk"));
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		runDownload(shadowOf(main).getNextStartedService());
		chunked.stop(0);
		File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app.apk");
		assertTrue(java.util.Arrays.equals(BankServer.data("app.apk"), Files.readAllBytes(apk.toPath())));
		assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
	}

	@Test
	public void backOnTheMainScreenAsksAndExitFinishesAllScreens() throws Exception {
		final NewIndexActivity main = startUp();
		GuideActivity other = Robolectric.buildActivity(GuideActivity.class, new Intent().putExtra("newindex", "true")).setup().get();
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		final AlertDialog ask = dialog();
		assertEquals("是否退出系统?", message(ask));
		assertFalse(main.isFinishing());
		click(ask, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		final AlertDialog again = dialog();
		assertTrue(exits(() -> again.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
		assertTrue(main.isFinishing());
		assertTrue(other.isFinishing());
	}
}
