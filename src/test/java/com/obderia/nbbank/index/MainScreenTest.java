package com.obderia.nbbank.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.brinevik.jybank.R;
import com.obderia.base.AppConfig;
import com.obderia.base.SessionManager;
import com.obderia.base.UrlConfig;
import com.obderia.jybank.AssistantMenuActivity;
import com.obderia.jybank.LikeMovieActivity;
import com.obderia.jybank.MBankFinaceMarket;
import com.obderia.jybank.MerchantGroup;
import com.obderia.jybank.NodeGroupActiviy;
import com.obderia.jybank.SafeActivity;
import com.obderia.jybank.ShakeActivity;
import com.obderia.jybank.WeiShopActivity;

/** The main screen (NewIndexActivity), its tabs, grids, menu, rows and banner. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	static ActivityController<NewIndexActivity> controller;

	/** Starts the main screen as the start-up does; with a banner config when asked (MainActivity unpacks it). */
	static NewIndexActivity startMainScreen(boolean withConfig) throws Exception {
		bankserver.LocalServer.start();
		SessionManager.getInstance().logout();
		// background tasks get threads of their own, so a task another test left waiting can't hold them up
		ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
		if (withConfig) {
			File dir = new File(Environment.getExternalStorageDirectory(), "JYBankImageIcon/banner");
			new File(dir, "images").mkdirs();
			String config = new Scanner(MainScreenTest.class.getResourceAsStream("config.xml"), "UTF-8").useDelimiter("\\A").next();
			FileOutputStream out = new FileOutputStream(new File(dir, "config.xml"));
			out.write(config.getBytes("UTF-8"));
			out.close();
			Matcher image = Pattern.compile("pic\\w+Path=\"([^\"]+)\"").matcher(config);
			while (image.find()) {
				out = new FileOutputStream(new File(dir, "images/" + image.group(1)));
				Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			}
		}
		// the anti-hijack check reads the top task, which Robolectric leaves empty
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), NewIndexActivity.class);
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(top));
		controller = Robolectric.buildActivity(NewIndexActivity.class).setup();
		idle();
		return controller.get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** The next screen started, waiting (bounded) for background work to start it. */
	static Intent awaitNext(Activity a) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			idle();
			Intent intent = next(a);
			if (intent != null) {
				return intent;
			}
			Thread.sleep(25);
		}
		return null;
	}

	static void assertOpens(Intent intent, Class<?> screen, String url) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(url, intent.getStringExtra("directUrl"));
	}

	static GridView grid(NewIndexActivity a, Class<?> listener) {
		for (int i = 0; i < a.viewPager.getChildCount(); i++) {
			View v = a.viewPager.getChildAt(i);
			if (v instanceof GridView && listener.isInstance(((GridView) v).getOnItemClickListener())) {
				return (GridView) v;
			}
		}
		throw new AssertionError("no grid page " + listener.getSimpleName());
	}

	static Intent clickItem(NewIndexActivity a, Class<?> listener, int position) {
		GridView grid = grid(a, listener);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		idle();
		return next(a);
	}

	static boolean menuOpen(NewIndexActivity a) {
		// the scroll animation advances when the view is drawn, which Robolectric doesn't do by itself
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		a.menuView.computeScroll();
		return a.menuView.getScrollX() == 0;
	}

	static int background(Activity a, int id) {
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@After
	public void logOut() {
		SessionManager.getInstance().logout();
		NewIndexActivity.pendingUrl = "";
	}

	@Test
	public void tabsGridsRowsMenuAndBannerOfTheConfiguredMainScreen() throws Exception {
		NewIndexActivity a = startMainScreen(true);
		String base = AppConfig.baseUrl;
		assertTrue(((TextView) a.findViewById(R.id.tv_Version)).getText().toString().matches("当前版本：\\d.*"));

		// the home grid comes from the config's homePage
		Intent news = clickItem(a, ServiceItemClickListener.class, 3);
		assertOpens(news, IndexActivity.class, "http://127.0.0.1/news/index.html");
		assertEquals("新闻", news.getStringExtra("lable"));
		assertOpens(clickItem(a, ServiceItemClickListener.class, 2), IndexActivity.class, base + "svt/Loan.do?method=want");

		// the bottom tabs move the pages and the highlight; the grids come from the config's pages
		click(a, R.id.iv_bottom2);
		assertEquals(1, a.viewPager.getCurrentItem());
		assertEquals(R.drawable.s2, background(a, R.id.iv_bottom2));
		assertEquals(R.drawable.tt1, background(a, R.id.iv_bottom1));
		assertEquals(MerchantGroup.class.getName(), clickItem(a, SpecialItemClickListener.class, 0).getComponent().getClassName());
		Intent mall = clickItem(a, SpecialItemClickListener.class, 1);
		assertEquals(WeiShopActivity.class.getName(), mall.getComponent().getClassName());
		assertEquals("giftList", mall.getStringExtra("toPage"));
		assertEquals("shopList", clickItem(a, SpecialItemClickListener.class, 3).getStringExtra("toPage"));
		assertOpens(clickItem(a, SpecialItemClickListener.class, 5), IndexActivity.class, base + "svt/Ticket.do?method=list");
		click(a, R.id.iv_bottom3);
		assertEquals(2, a.viewPager.getCurrentItem());
		assertEquals(R.drawable.s3, background(a, R.id.iv_bottom3));
		assertEquals(MBankFinaceMarket.class.getName(), clickItem(a, ServiceMenuClickListener.class, 0).getComponent().getClassName());
		assertEquals(SafeActivity.class.getName(), clickItem(a, ServiceMenuClickListener.class, 3).getComponent().getClassName());
		assertEquals(base + "0408/safe.jsp", UrlConfig.getMenuUrl("safetyTips"));
		click(a, R.id.iv_bottom4);
		assertEquals(R.drawable.s4, background(a, R.id.iv_bottom4));
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll2).getVisibility());

		// rows of the personal panel and the menu
		assertEquals(View.GONE, a.findViewById(R.id.ll_set).getVisibility());
		click(a, R.id.rl_set);
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_set).getVisibility());
		click(a, R.id.rv_guanyu);
		assertEquals(ContactusActivity.class.getName(), next(a).getComponent().getClassName());
		click(a, R.id.rl_wandian);
		assertEquals(NodeGroupActiviy.class.getName(), next(a).getComponent().getClassName());
		click(a, R.id.rl_zhixun);
		assertOpens(next(a), IndexActivity.class, base + "svt/ClientLogin.do?method=notice_list&OS_TYPE=android");
		click(a, R.id.iv_open);
		assertOpens(next(a), IndexActivity.class, base + "/svt/SelfSign.do?method=goToSelfSign&bankCode=1412&OS_TYPE=android");

		click(a, R.id.iv_bottom1);
		assertEquals(0, a.viewPager.getCurrentItem());
		assertEquals(R.drawable.s1, background(a, R.id.iv_bottom1));

		// the sliding (login) menu opens from the top-left button and closes when dragged back
		assertTrue(!menuOpen(a));
		click(a, R.id.top_left);
		assertTrue(menuOpen(a));
		long t = SystemClock.uptimeMillis();
		a.menuView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
		for (int x = 280; x >= 40; x -= 20) {
			a.menuView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 100, 0));
		}
		a.menuView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 40, 100, 0));
		assertTrue(!menuOpen(a));

		// the banner turns by itself, and its items open their pages
		ViewPager banner = (ViewPager) a.findViewById(R.id.viewPager);
		for (int i = 0; i < 200 && banner.getCurrentItem() == 0; i++) {
			Thread.sleep(25);
			idle();
		}
		assertEquals(1, banner.getCurrentItem());
		bannerPage(banner, 1).performClick();
		Intent notice = next(a);
		assertOpens(notice, IndexActivity.class, base + "svt/Notice.do?method=list");
		assertEquals("公告", notice.getStringExtra("lable"));
		// its pictures are let go, however few they are
		((com.obderia.jybank.SlideShowView) a.findViewById(R.id.slideshowView)).destoryBitmaps();
	}

	static View bannerPage(ViewPager banner, int position) {
		idle();
		for (int i = 0; i < banner.getChildCount(); i++) {
			if (banner.getChildAt(i).getLeft() == position * banner.getWidth()) {
				return banner.getChildAt(i);
			}
		}
		throw new AssertionError("no banner page " + position);
	}

	@Test
	public void builtInGridsOpenTheirScreens() throws Exception {
		NewIndexActivity a = startMainScreen(false);
		Intent travel = clickItem(a, NewIndexGridListener.class, 0);
		assertOpens(travel, IndexActivity.class, "http://testi.vendor.example/BTSFlightM/");
		assertEquals("商旅服务", travel.getStringExtra("lable"));
		assertEquals(WeiShopActivity.class.getName(), clickItem(a, NewIndexGridListener.class, 1).getComponent().getClassName());
		// the film page's address comes from the server (ConfigStore, msgType=getWeiURL)
		clickItem(a, NewIndexGridListener.class, 3);
		Intent movie = awaitNext(a);
		assertEquals(LikeMovieActivity.class.getName(), movie.getComponent().getClassName());
		assertEquals(AppConfig.baseUrl + "wei/LikeMovie.do?method=index", movie.getStringExtra("action_url"));
		click(a, R.id.iv_bottom3);
		assertEquals(AssistantMenuActivity.class.getName(), clickItem(a, AssistantItemClickListener.class, 1).getComponent().getClassName());
		assertEquals(NodeGroupActiviy.class.getName(), clickItem(a, AssistantItemClickListener.class, 4).getComponent().getClassName());
		// the life page's items need a login: logged out, the page is kept and the login menu opens
		click(a, R.id.iv_bottom2);
		assertNull(clickItem(a, MenuItemClickListener.class, 2));
		assertEquals(AppConfig.baseUrl + "svt/TransferHistory.do?method=menu", NewIndexActivity.pendingUrl);
		assertTrue(menuOpen(a));
	}

	@Test
	public void aBannerConfigCutShortLeavesTheBuiltInGrids() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "JYBankImageIcon/banner");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, "config.xml"));
		out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?><config><Page id=\"homePage\"".getBytes("UTF-8"));
		out.close();
		NewIndexActivity a = startMainScreen(false);
		assertEquals(7, grid(a, NewIndexGridListener.class).getAdapter().getCount());
	}

	@Test
	public void loginRequiredItemsKeepTheirPageAndOpenTheLoginMenuUntilLoggedIn() throws Exception {
		NewIndexActivity a = startMainScreen(true);
		String base = AppConfig.baseUrl;
		ViewPager banner = (ViewPager) a.findViewById(R.id.viewPager);
		long t = SystemClock.uptimeMillis();
		a.findViewById(R.id.slideshowView).onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		banner.setCurrentItem(2, false);

		assertNull(clickItem(a, ServiceItemClickListener.class, 0));
		assertEquals(base + "svt/CustAcct.do?method=manage", NewIndexActivity.pendingUrl);
		assertTrue(menuOpen(a));
		a.menuView.closeMenu();
		bannerPage(banner, 2).performClick();
		assertNull(next(a));
		assertEquals(base + "svt/Loan.do?method=apply", NewIndexActivity.pendingUrl);
		assertTrue(menuOpen(a));
		a.menuView.closeMenu();
		click(a, R.id.rl_login_pwd);
		assertNull(next(a));
		assertEquals(base + "svt/UpdateLoginPwd.do?method=input", NewIndexActivity.pendingUrl);
		assertTrue(menuOpen(a));

		SessionManager.getInstance().onLoginSucceeded();
		controller.pause().resume();
		assertEquals("退出", ((TextView) a.findViewById(R.id.top_left)).getText().toString());
		assertOpens(clickItem(a, ServiceItemClickListener.class, 0), IndexActivity.class, base + "svt/CustAcct.do?method=manage");
		assertEquals(ShakeActivity.class.getName(), clickItem(a, ServiceItemClickListener.class, 1).getComponent().getClassName());
		bannerPage(banner, 2).performClick();
		Intent loan = next(a);
		assertOpens(loan, IndexActivity.class, base + "svt/Loan.do?method=apply");
		assertEquals("贷款申请", loan.getStringExtra("lable"));
		click(a, R.id.rl_login_pwd);
		assertOpens(next(a), IndexActivity.class, base + "svt/UpdateLoginPwd.do?method=input");
	}
}
