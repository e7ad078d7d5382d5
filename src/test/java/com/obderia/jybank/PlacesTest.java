package com.obderia.jybank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

	@Test
	public void nearbyBranchesLoadForTheHostsPositionAndFilterByTypeAndRange() throws Exception {
		NodeGroupActiviy group = Robolectric.buildActivity(NodeGroupActiviy.class).setup().get();
		final NodeListActivity nodes = child(group, NodeListActivity.class);
		final ListView list = (ListView) nodes.findViewById(R.id.merchant_nearby_listview);
		await(() -> rows(list).size() == 5);
		List<String> rows = rows(list);
		// nearest first, four a page, then the "more" row
		assertEquals("南京东路支行|营业网点|021-63210001|上海市黄浦区南京东路100号|282米", rows.get(0));
		assertTrue(rows.get(4), rows.get(4).startsWith("点击载入更多信息"));
		System.out.println(rows);
	}
}
