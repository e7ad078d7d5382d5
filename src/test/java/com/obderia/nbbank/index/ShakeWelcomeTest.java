package com.obderia.nbbank.index;

import static com.obderia.nbbank.index.MainScreenTest.click;
import static com.obderia.nbbank.index.MainScreenTest.menuOpen;
import static com.obderia.nbbank.index.MainScreenTest.next;
import static com.obderia.nbbank.index.MainScreenTest.startMainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import com.brinevik.jybank.R;
import com.obderia.base.AppConfig;
import com.obderia.base.SessionManager;
import com.obderia.jybank.ShakeActivity;

/** Shake to open a page (Rl_shakeActivity, then a shake on the main screen) and the Welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class ShakeWelcomeTest {
	private Sensor accelerometer;

	private NewIndexActivity startWithAccelerometer() throws Exception {
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
		return startMainScreen(true);
	}

	private void shake(NewIndexActivity a, float x, float y, float z) {
		shadowOf(a.sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { x, y, z }).build());
		MainScreenTest.idle();
	}

	@After
	public void logOut() {
		SessionManager.getInstance().logout();
	}

	@Test
	public void shakeOpensThePageChosenInTheShakeSettingsAndWelcomeButtonsWork() throws Exception {
		startMainScreen(true);
		// the main screen is started again on each return home; the shake list still shows each page once
		NewIndexActivity a = startWithAccelerometer();
		SessionManager.getInstance().onLoginSucceeded();
		click(a, R.id.rl_shake);
		Rl_shakeActivity settings = Robolectric.buildActivity(Rl_shakeActivity.class, next(a)).setup().get();
		click(settings, R.id.cb_yao);
		assertEquals(android.view.View.VISIBLE, settings.findViewById(R.id.scrollView1).getVisibility());
		LinearLayout rows = (LinearLayout) settings.findViewById(R.id.lv_shake);
		assertEquals(3, rows.getChildCount());
		assertEquals("生活缴费", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_shake)).getText().toString());
		rows.getChildAt(2).findViewById(R.id.rl_shake).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		MainScreenTest.idle();
		assertTrue(settings.isFinishing());
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

		shake(a, 0.5f, 18f, 9.8f);
		Intent page = next(a);
		assertEquals(IndexActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(AppConfig.baseUrl + "svt/Pay.do?method=fee", page.getStringExtra("directUrl"));
		assertEquals("生活缴费", page.getStringExtra("lable"));

		// after a login the main screen opens the Welcome screen with the customer's data
		UserInfo user = new UserInfo();
		user.setCustName("张三");
		user.setLastLogin("2026-12-01 10:00:00");
		user.setPreInfo("欢迎");
		NewIndexActivity.homeState = user;
		a.handler.sendEmptyMessage(200);
		MainScreenTest.idle();
		Intent welcomeIntent = next(a);
		Welcome welcome = Robolectric.buildActivity(Welcome.class, welcomeIntent).setup().get();
		assertEquals("尊敬的张三您好！", ((TextView) welcome.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("2026-12-01 10:00:00", ((TextView) welcome.findViewById(R.id.tv_time)).getText().toString());
		click(welcome, R.id.btn_shake);
		assertEquals(ShakeActivity.class.getName(), next(welcome).getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		welcome = Robolectric.buildActivity(Welcome.class, welcomeIntent).setup().get();
		click(welcome, R.id.btn_back);
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void shakeNeedsMoreThanSeventeenOnAnAxisTheSwitchAndALogin() throws Exception {
		NewIndexActivity a = startWithAccelerometer();
		a.getSharedPreferences(Rl_shakeActivity.prefName, 0).edit().putString(Rl_shakeActivity.openKey, "true")
				.putString(Rl_shakeActivity.pathKey, "http://127.0.0.1/news/index.html").putString(Rl_shakeActivity.isLoginKey, "true")
				.putString(Rl_shakeActivity.buttonKey, "0").putString(Rl_shakeActivity.labelKey, "新闻").commit();
		shake(a, 0, 0, 30);
		assertNull(next(a));
		assertTrue("logged out, a shake opens the login menu", menuOpen(a));
		a.menuView.closeMenu();

		SessionManager.getInstance().onLoginSucceeded();
		shake(a, 17, -17, 17);
		assertNull(next(a));
		shake(a, -17.5f, 0, 0);
		assertEquals("http://127.0.0.1/news/index.html", next(a).getStringExtra("directUrl"));
		a.getSharedPreferences(Rl_shakeActivity.prefName, 0).edit().putString(Rl_shakeActivity.openKey, "false").commit();
		shake(a, 0, 30, 0);
		assertNull(next(a));
		a.getSharedPreferences(Rl_shakeActivity.prefName, 0).edit().putString(Rl_shakeActivity.openKey, "true")
				.putString(Rl_shakeActivity.pathKey, "").commit();
		shake(a, 0, 30, 0);
		assertNull(next(a));
		assertEquals("您还未设置摇一摇,请到个人设置-摇一摇页面设置后使用", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}
}
