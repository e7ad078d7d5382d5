package com.obderia.jybank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.jybank.R;

/** Branches, merchants, sales news and the map, against the bank server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {
	// the host's position: People's Square, Shanghai (the branches and merchants of data/places lie around it)
	static final double LONGITUDE = 121.4737, LATITUDE = 31.2304;

	Application app;

	@Before
	public void setUp() throws Exception {
		bankserver.LocalServer.start();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLongitude(LONGITUDE);
		here.setLatitude(LATITUDE);
		here.setTime(System.currentTimeMillis());
		shadowOf(manager).simulateLocation(here);
		tabPagesCanStart();
	}

	/**
	 * The tab screens (ActivityGroup) start their pages through ActivityThread.startActivityNow, which
	 * Robolectric leaves half set up: it wants a system context, and asks the SDK-sandbox feature flag.
	 */
	static void tabPagesCanStart() {
		org.robolectric.util.ReflectionHelpers.setField(android.app.ActivityThread.currentActivityThread(), "mSystemContext",
				((android.content.ContextWrapper) RuntimeEnvironment.getApplication()).getBaseContext());
		Object flags = java.lang.reflect.Proxy.newProxyInstance(PlacesTest.class.getClassLoader(),
				new Class<?>[] { com.android.sdksandbox.flags.FeatureFlags.class }, (proxy, method, args) -> false);
		org.robolectric.util.ReflectionHelpers.setStaticField(com.android.sdksandbox.flags.Flags.class, "FEATURE_FLAGS", flags);
	}

	/** Runs the main looper until the condition holds (HTTP threads answer meanwhile), for at most 10 s. */
	static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** The texts of a list's rows, each row's visible texts joined by "|". */
	static List<String> rows(final ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			List<String> texts = new ArrayList<String>();
			collect(list.getAdapter().getView(i, null, list), texts);
			rows.add(String.join("|", texts));
		}
		return rows;
	}

	static void collect(View view, List<String> texts) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), texts);
		}
	}

	static <T extends Activity> T child(Activity group, Class<T> type) {
		Activity current = ((android.app.ActivityGroup) group).getLocalActivityManager().getCurrentActivity();
		return type.cast(current);
	}

	/** The next screen any activity started (the app's or a tab page's). */
	Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	/** Picks a spinner entry as a person does: the listener hears of it with the entry's view (Robolectric's spinner passes none). */
	static void select(android.widget.Spinner spinner, int position) {
		android.widget.AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
		spinner.setOnItemSelectedListener(null);
		spinner.setSelection(position);
		spinner.setOnItemSelectedListener(listener);
		listener.onItemSelected(spinner, spinner.getAdapter().getView(position, null, spinner), position, position);
	}

	@Test
	public void nearbyBranchesLoadForTheHostsPositionAndFilterByTypeAndRange() throws Exception {
		NodeGroupActiviy group = start(NodeGroupActiviy.class, fromMainScreen("AssistantItemClickListener", 4));
		NodeListActivity nodes = child(group, NodeListActivity.class);
		final ListView list = (ListView) nodes.findViewById(R.id.merchant_nearby_listview);
		await(() -> rows(list).size() == 5);
		// nearest first with their distance, four a page, then the "more" row
		assertEquals("南京东路支行|营业网点|上海市黄浦区南京东路100号|282米|021-63210001", rows(list).get(0));
		assertEquals("人民广场分理处|营业网点|上海市黄浦区西藏中路20号|455米|021-63210003", rows(list).get(1));
		assertEquals("福州路ATM|ATM|上海市黄浦区福州路88号|506米", rows(list).get(2));
		// branch offices only, then within 500 m
		select((android.widget.Spinner) nodes.findViewById(R.id.merchant_nearby_list_businesstype_spinner), 1);
		await(() -> rows(list).size() == 3 && !nodes.progressDialog2.isShowing());
		assertTrue(rows(list).get(2).startsWith("南京西路分理处|营业网点|"));
		select((android.widget.Spinner) nodes.findViewById(R.id.merchant_nearby_list_range_spinner), 2);
		await(() -> rows(list).size() == 2 && !nodes.progressDialog2.isShowing());
		assertTrue(rows(list).get(1).startsWith("人民广场分理处"));
		// the phone button dials the number, the row opens the map at the branch
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.node_bankTelBtn_textview).performClick();
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:021-63210001", dial.getDataString());
		row.performClick();
		Intent map = nextStarted();
		assertEquals("com.obderia.jybank.MapViewActivity", map.getAction());
		assertEquals("121.476", map.getStringExtra("longitude"));
		assertEquals("31.232", map.getStringExtra("latitude"));
		assertEquals(MapViewActivity.class.getName(), app.getPackageManager().resolveActivity(map, 0).activityInfo.name);
	}

	@Test
	public void theMoreRowLoadsTheNextPageAndGoesOnTheLastPage() throws Exception {
		NodeListActivity nodes = Robolectric.buildActivity(NodeListActivity.class).setup().get();
		final ListView list = (ListView) nodes.findViewById(R.id.merchant_nearby_listview);
		await(() -> rows(list).size() == 5);
		assertEquals("点击载入更多信息", rows(list).get(4));
		list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
		// page 2 of 2: its two rows follow the first four, and no "more" row
		await(() -> rows(list).size() == 6 && !nodes.progressDialog2.isShowing());
		assertTrue(rows(list).get(5), rows(list).get(5).startsWith("外滩自助银行|自助银行|"));
	}

	@Test
	public void aMoveToANewFixReloadsTheNearbyBranchesOnce() throws Exception {
		NodeListActivity nodes = Robolectric.buildActivity(NodeListActivity.class).setup().get();
		final ListView list = (ListView) nodes.findViewById(R.id.merchant_nearby_listview);
		await(() -> rows(list).size() == 5 && !nodes.progressDialog2.isShowing());
		// to the Bund: the GPS fix reaches the app once, so each branch is listed once, nearest first
		Location bund = new Location(LocationManager.GPS_PROVIDER);
		bund.setLongitude(121.4850);
		bund.setLatitude(31.2330);
		bund.setTime(System.currentTimeMillis() + 1000);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(bund);
		await(() -> rows(list).size() >= 5 && rows(list).get(0).startsWith("外滩自助银行") && !nodes.progressDialog2.isShowing());
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(rows(list).toString(), 5, rows(list).size());
		assertEquals(5, new java.util.HashSet<String>(rows(list)).size());
	}

	@Test
	public void distancesAboveTwoKilometresShowInKilometres() throws Exception {
		NodeListActivity nodes = Robolectric.buildActivity(NodeListActivity.class).create().get();
		BankList page = new BankList();
		for (String distance : new String[] { "2500", "2000", "1234.5", "" }) {
			BankInfo bank = new BankInfo();
			bank.setBankType("1");
			bank.setDistance(distance);
			page.addBank(bank);
		}
		nodes.items = new ArrayList<Object>(java.util.Collections.singletonList(page));
		nodes.dataList = new ArrayList<java.util.Map<String, Object>>();
		nodes.loadData();
		List<Object> shown = new ArrayList<Object>();
		for (java.util.Map<String, Object> row : nodes.dataList) {
			shown.add(row.get("distance"));
		}
		assertEquals(java.util.Arrays.asList("2.50公里", "2,000米", "1,234.5米", ""), shown);
	}

	/** Opens the main screen and taps the icon at the position of the grid whose listener has the name; returns the screen it starts. */
	public static Intent fromMainScreen(String listener, int position) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		android.app.ActivityManager.RunningTaskInfo top = new android.app.ActivityManager.RunningTaskInfo();
		top.topActivity = new android.content.ComponentName(app, com.obderia.nbbank.index.NewIndexActivity.class);
		shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(top));
		com.obderia.nbbank.index.NewIndexActivity main = Robolectric.buildActivity(com.obderia.nbbank.index.NewIndexActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(app).clearNextStartedActivities();
		// swipe the pages along until the grid shows
		for (int i = 0; i < main.viewPager.getAdapter().getCount() * 3; i++) {
			main.viewPager.setCurrentItem(i / 3);
			shadowOf(Looper.getMainLooper()).idle();
			View page = main.viewPager.getChildAt(i % 3);
			if (page instanceof android.widget.GridView
					&& ((android.widget.GridView) page).getOnItemClickListener().getClass().getSimpleName().equals(listener)) {
				android.widget.GridView grid = (android.widget.GridView) page;
				grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
				break;
			}
		}
		return shadowOf(app).getNextStartedActivity();
	}

	/** Starts the screen an intent names, as the system would. */
	static <T extends Activity> T start(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void branchSearchTakesCityDistrictTypeAndAddressFromTheServer() throws Exception {
		NodeGroupActiviy group = start(NodeGroupActiviy.class, fromMainScreen("AssistantItemClickListener", 4));
		group.findViewById(R.id.searchNode_layout).performClick();
		NodeSearchActivity search = child(group, NodeSearchActivity.class);
		await(() -> search.cityList.size() == 3);
		assertEquals(java.util.Arrays.asList("请选择所在城市", "上海", "杭州"), search.cityList);
		// no city: the toast, and no search
		search.findViewById(R.id.searchButton).performClick();
		assertEquals("请选择所在城市", ShadowToast.getTextOfLatestToast());
		assertEquals(null, nextStarted());
		select(search.citySpinner, 1);
		assertEquals(java.util.Arrays.asList("请选择所在区县", "黄浦区", "浦东新区", "徐汇区"), search.districtList);
		select(search.districtSpinner, 1);
		select(search.bankTypeSpinner, 1);
		((TextView) search.findViewById(R.id.brchaddr)).setText(" 南京 ");
		search.findViewById(R.id.searchButton).performClick();
		NodeSearchListActivity results = start(NodeSearchListActivity.class, nextStarted());
		final ListView list = (ListView) results.findViewById(R.id.merchant_nearby_listview);
		await(() -> rows(list).size() == 2);
		assertEquals("南京东路支行|营业网点|上海市黄浦区南京东路100号|021-63210001", rows(list).get(0));
		assertTrue(rows(list).get(1).startsWith("南京西路分理处|"));
	}

	@Test
	public void salesNewsPageRefreshAndDetail() throws Exception {
		NodeGroupActiviy group = start(NodeGroupActiviy.class, fromMainScreen("AssistantItemClickListener", 4));
		group.findViewById(R.id.merchatMes_layout).performClick();
		SalesInfoListActivity sales = child(group, SalesInfoListActivity.class);
		final ListView list = (ListView) sales.findViewById(R.id.lifeservice_today_recommended_listview);
		await(() -> rows(list).size() == 5);
		// newest first, four a page, then the "more" row
		assertEquals("信用卡新户礼|2026-12-01", rows(list).get(0));
		assertEquals("点击载入更多信息", rows(list).get(4));
		list.performItemClick(null, 4, 4);
		await(() -> rows(list).size() == 6 && !sales.progressDialog2.isShowing());
		assertEquals("分期手续费八折|2026-10-20", rows(list).get(5));
		// the title bar's refresh starts over at page 1
		sales.findViewById(R.id.title_bar_right_btntwo).performClick();
		await(() -> rows(list).size() == 5 && !sales.progressDialog2.isShowing());
		// a row opens its detail: title, dates, text and the image from the server
		list.performItemClick(null, 0, 0);
		SalesInfoDetailActivity detail = start(SalesInfoDetailActivity.class, nextStarted());
		assertEquals("信用卡新户礼", ((TextView) detail.findViewById(R.id.infolist_detail_title_textview)).getText().toString());
		assertEquals("起始日期：2026-12-01 截止日期：2026-12-31",
				((TextView) detail.findViewById(R.id.infolist_detail_date_textview)).getText().toString());
		assertEquals("新开卡客户首刷即送精美礼品一份。", ((TextView) detail.findViewById(R.id.infolist_detail_detail_textview)).getText().toString());
		android.graphics.drawable.Drawable image = ((android.widget.ImageView) detail.findViewById(R.id.infolist_detail_imageview)).getDrawable();
		assertEquals(120, image.getIntrinsicWidth());
		// favourites, as far as the code goes: the first tap takes the item, the next one says it is taken
		detail.findViewById(R.id.title_bar_right_button).performClick();
		assertEquals(null, ShadowToast.getLatestToast());
		detail.findViewById(R.id.title_bar_right_button).performClick();
		assertEquals("已添加到收藏夹中", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anImageTheMemoryLetGoLoadsAgain() throws Exception {
		String url = com.obderia.base.AppConfig.baseUrl + "img/places/s001.png";
		assertEquals(120, BitmapCache.loadBitmap(app, url).getWidth());
		for (java.lang.ref.SoftReference<android.graphics.Bitmap> ref : BitmapCache.cache.values()) {
			ref.clear();
		}
		assertEquals(120, BitmapCache.loadBitmap(app, url).getWidth());
	}

	@Test
	public void merchantsByTypeNearbyAndBySearchWithTheirDetail() throws Exception {
		MerchantGroup group = start(MerchantGroup.class, fromMainScreen("NewIndexGridListener", 2));
		// the types come from the server, after "all merchants"
		await(() -> group.getLocalActivityManager().getCurrentActivity() != null);
		MerchantNearbyActivity types = child(group, MerchantNearbyActivity.class);
		ListView typeList = (ListView) types.findViewById(R.id.merchant_merchant_nearby_category_listview);
		assertEquals(java.util.Arrays.asList("所有商户", "餐饮美食", "休闲娱乐", "购物商场", "酒店住宿"), rows(typeList));
		typeList.performItemClick(null, 1, 1);
		MerchantNearbyListActivity nearby = start(MerchantNearbyListActivity.class, nextStarted());
		final ListView list = (ListView) nearby.findViewById(R.id.merchant_nearby_listview);
		await(() -> rows(list).size() == 2 && !nearby.progressDialog2.isShowing());
		assertEquals(java.util.Arrays.asList("味香园(南京东路店)|本帮菜老字号，招牌红烧肉。|321米", "悦来茶楼(福州路店)|沪上茶点，环境雅致。|625米"), rows(list));
		select((android.widget.Spinner) nearby.findViewById(R.id.merchant_nearby_list_range_spinner), 2);
		await(() -> rows(list).size() == 1 && !nearby.progressDialog2.isShowing());
		// the detail: phones split in two, each dials; the shop image; the map button
		list.performItemClick(null, 0, 0);
		MerchantNearbyDetailActivity detail = start(MerchantNearbyDetailActivity.class, nextStarted());
		TextView phone = (TextView) detail.findViewById(R.id.PHONE);
		assertEquals("021-63511111", phone.getText().toString());
		assertEquals("021-63512222", ((TextView) detail.findViewById(R.id.PHONE_2)).getText().toString());
		assertEquals("2026-12-01至2026-12-31", ((TextView) detail.findViewById(R.id.ACTIVITY)).getText().toString());
		phone.performClick();
		assertEquals("tel:021-63511111", nextStarted().getDataString());
		final android.widget.ImageView image = (android.widget.ImageView) detail.findViewById(R.id.merchantImageView);
		await(() -> image.getDrawable() != null);
		assertEquals(60, image.getDrawable().getIntrinsicWidth());
		detail.findViewById(R.id.title_bar_right_button).performClick();
		Intent map = nextStarted();
		assertEquals(MapViewActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("121.477", map.getStringExtra("longitude"));
		assertEquals("31.231", map.getStringExtra("latitude"));

		// the search tab: a city is needed; then the merchants of the city's district and the type
		group.findViewById(R.id.img_merchant_search).performClick();
		MerchantSearchActivity search = child(group, MerchantSearchActivity.class);
		await(() -> search.cityList.size() == 3);
		search.findViewById(R.id.searchButton).performClick();
		assertEquals("请选择所在城市", ShadowToast.getTextOfLatestToast());
		select(search.citySpinner, 1);
		select(search.districtSpinner, 2);
		select(search.businessTypeSpinner, 1);
		search.findViewById(R.id.searchButton).performClick();
		MerchantSearchListActivity results = start(MerchantSearchListActivity.class, nextStarted());
		final ListView found = (ListView) results.findViewById(R.id.merchant_nearby_listview);
		await(() -> !rows(found).isEmpty() && !results.progressDialog2.isShowing());
		// 上海 / 浦东新区 / 餐饮美食: the district's one restaurant alone
		assertEquals(java.util.Arrays.asList("滨江餐厅(陆家嘴店)|浦江夜景餐厅。"), rows(found));
	}

	@Test
	public void merchantTypesOutOfReachStillOpenTheNearbyTab() throws Exception {
		Intent open = fromMainScreen("NewIndexGridListener", 2);
		String baseUrl = com.obderia.base.AppConfig.baseUrl;
		com.obderia.base.AppConfig.baseUrl = "http://127.0.0.1:1/mbank/"; // the network is gone
		try {
			MerchantGroup group = start(MerchantGroup.class, open);
			await(() -> group.getLocalActivityManager().getCurrentActivity() != null);
			MerchantNearbyActivity types = child(group, MerchantNearbyActivity.class);
			assertEquals(java.util.Arrays.asList("所有商户"),
					rows((ListView) types.findViewById(R.id.merchant_merchant_nearby_category_listview)));
		} finally {
			com.obderia.base.AppConfig.baseUrl = baseUrl;
		}
	}

	@Test
	public void merchantSearchSendsTheDistrictsEnglishName() throws Exception {
		MerchantGroup group = start(MerchantGroup.class, fromMainScreen("NewIndexGridListener", 2));
		await(() -> group.getLocalActivityManager().getCurrentActivity() != null);
		group.findViewById(R.id.img_merchant_search).performClick();
		MerchantSearchActivity search = child(group, MerchantSearchActivity.class);
		await(() -> search.cityList.size() == 3);
		select(search.citySpinner, 1);
		select(search.districtSpinner, 2);
		search.findViewById(R.id.searchButton).performClick();
		assertEquals("Pudong", nextStarted().getStringExtra("secAreaNameEn"));
	}

	@Test
	public void aMerchantWithoutAPhoneOpensItsDetail() throws Exception {
		Intent intent = new Intent(app, MerchantNearbyDetailActivity.class).putExtra("SHOP_NAME", "味香园(南京东路店)")
				.putExtra("IMG_URL", "");
		MerchantNearbyDetailActivity detail = Robolectric.buildActivity(MerchantNearbyDetailActivity.class, intent).setup().get();
		assertEquals("味香园(南京东路店)", ((TextView) detail.findViewById(R.id.SHOP_NAME)).getText().toString());
		assertEquals("", ((TextView) detail.findViewById(R.id.PHONE)).getText().toString());
	}

	@Test
	public void theMapOpensAtItsPositionOrSaysItHasNone() throws Exception {
		Intent intent = new Intent("com.obderia.jybank.MapViewActivity").setPackage(app.getPackageName())
				.putExtra("longitude", "121.476").putExtra("latitude", "31.232");
		assertEquals(MapViewActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		MapViewActivity map = Robolectric.buildActivity(MapViewActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(map.progressDialog.isShowing());
		// the map page of the assets, then its showMap at the position once the page is loaded
		org.robolectric.shadows.ShadowWebView web = shadowOf(map.webView);
		assertEquals("file:///android_asset/BDWeBMap.html", web.getLastLoadedUrl());
		String page = new java.util.Scanner(app.getAssets().open("BDWeBMap.html"), "UTF-8").useDelimiter("\\A").next();
		assertTrue(page.contains("function showMap"));
		web.getWebViewClient().onPageFinished(map.webView, web.getLastLoadedUrl());
		assertEquals("javascript:showMap(121.476,31.232)", web.getLastLoadedUrl());
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertTrue(!map.progressDialog.isShowing());

		// no position: the alert, whose button (its text is left empty) closes it
		MapViewActivity none = Robolectric.buildActivity(MapViewActivity.class, new Intent(app, MapViewActivity.class)).setup().get();
		android.app.AlertDialog alert = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("经纬度不能为空，请维护数据", shadowOf(alert).getMessage().toString());
		assertEquals(null, none.webView);
		alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!alert.isShowing());
		// a closed map is no longer held
		org.robolectric.android.controller.ActivityController<MapViewActivity> closed = Robolectric.buildActivity(MapViewActivity.class, intent).setup();
		closed.destroy();
		assertTrue(!AbsActivity.activities.contains(closed.get()));
	}
}
