package com.obderia.nbbank.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;

import com.brinevik.jybank.R;
import com.obderia.base.AppConfig;

/** The server settings screen and its history list, opened by their actions. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final String[] config = { AppConfig.httpScheme, AppConfig.hostProd, AppConfig.httpPort, AppConfig.appName, AppConfig.baseUrl };

	@After
	public void restore() {
		AppConfig.httpScheme = config[0];
		AppConfig.hostProd = config[1];
		AppConfig.httpPort = config[2];
		AppConfig.appName = config[3];
		AppConfig.baseUrl = config[4];
	}

	/** Starts the screen an intent names, by its action as the app sends it. */
	private <T extends Activity> T start(Class<T> screen, Intent intent) {
		assertEquals(screen.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static Intent action(String action) {
		return new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName());
	}

	private static void save(SettingActivity s, int button, String ip, String port, String name, boolean ssl) {
		boolean common = button == R.id.btn_common_Save;
		(common ? s.commonIpInput : s.ipInput).setText(ip);
		(common ? s.commonPortInput : s.portInput).setText(port);
		(common ? s.commonServerNameInput : s.serverNameInput).setText(name);
		(common ? s.commonSslCheckBox : s.sslCheckBox).setChecked(ssl);
		s.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("设置已保存", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	private static String[] items(ListView list) {
		String[] items = new String[list.getAdapter().getCount()];
		for (int i = 0; i < items.length; i++) {
			items[i] = (String) list.getAdapter().getItem(i);
		}
		return items;
	}

	@Test
	public void savingSettingsChangesTheBaseAddressGrowsTheHistoryAndOpensIt() {
		SettingActivity s = start(SettingActivity.class, action("com.obderia.nbbank.config.SettingActivity"));
		assertEquals(AppConfig.hostProd, s.ipInput.getText().toString());

		save(s, R.id.btnSave, "10.1.1.5", "9443", "mbank2", true);
		assertEquals("https://10.1.1.5:9443/mbank2/", AppConfig.baseUrl);
		save(s, R.id.btn_common_Save, "10.1.1.6", "7001", "inner", false);
		assertEquals("http://10.1.1.6:9443/mbank2/", AppConfig.baseUrl);
		save(s, R.id.btnSave, "10.1.1.7", "8443", "mbank", false);
		SharedPreferences prefs = app.getSharedPreferences(AppConfig.settingsStoreKey, 0);
		assertEquals("10.1.1.5#9443#mbank2;10.1.1.7#8443#mbank", prefs.getString("SETTING_HIS_LIST", ""));
		assertEquals("10.1.1.6#9443#mbank2", prefs.getString("COMMON_HIS_LIST", ""));

		// the title bar's right button saves too and opens the history list
		s.findViewById(R.id.title_bar_right_button).performClick();
		SettingHisListActivity list = start(SettingHisListActivity.class, shadowOf(s).getNextStartedActivity());
		assertEquals(2, items(list.listView).length);
	}

	@Test
	public void aHistoryTapReopensTheSettingsFilledFromThatEntryEvenWithAnEmptyName() {
		app.getSharedPreferences(AppConfig.settingsStoreKey, 0).edit()
				.putString("SETTING_HIS_LIST", "10.1.1.5#9443#mbank2;10.1.1.7#8443#")
				.putString("COMMON_HIS_LIST", "10.2.2.1#7001#inner;10.2.2.2#7002#").commit();
		AppConfig.httpScheme = "http://";
		SettingHisListActivity list = start(SettingHisListActivity.class, action("com.obderia.nbbank.config.SettingHisListActivity"));
		assertEquals("[http://10.1.1.5:9443/mbank2, http://10.1.1.7:8443/]", java.util.Arrays.toString(items(list.listView)));
		assertEquals("[http://10.2.2.1:7001/inner, http://10.2.2.2:7002/]",
				java.util.Arrays.toString(items(list.commonListView)));

		list.listView.performItemClick(null, 1, 1);
		assertTrue(list.isFinishing());
		SettingActivity s = start(SettingActivity.class, shadowOf(list).getNextStartedActivity());
		assertEquals("10.1.1.7|8443|", s.ipInput.getText() + "|" + s.portInput.getText() + "|" + s.serverNameInput.getText());

		list = start(SettingHisListActivity.class, action("com.obderia.nbbank.config.SettingHisListActivity"));
		list.commonListView.performItemClick(null, 1, 1);
		s = start(SettingActivity.class, shadowOf(list).getNextStartedActivity());
		assertEquals("10.2.2.2|7002|",
				s.commonIpInput.getText() + "|" + s.commonPortInput.getText() + "|" + s.commonServerNameInput.getText());
	}

	@Test
	public void emptyHistoryGivesEmptyLists() {
		SettingHisListActivity list = start(SettingHisListActivity.class, action("com.obderia.nbbank.config.SettingHisListActivity"));
		assertEquals(0, list.listView.getAdapter().getCount());
		assertEquals(0, list.commonListView.getAdapter().getCount());
	}
}
