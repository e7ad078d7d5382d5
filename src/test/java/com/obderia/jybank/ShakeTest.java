package com.obderia.jybank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;

import com.brinevik.jybank.R;
import com.obderia.base.AppConfig;
import com.obderia.base.SessionManager;
import com.obderia.nbbank.index.NewIndexActivity;
import com.obderia.nbbank.login.SlideActivity;

/** The shake lottery against the bank server stand-in (two draws a session: a second prize, then none). */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {
	Application app;
	SensorManager sensors;

	@Before
	public void setUp() throws Exception {
		bankserver.LocalServer.start();
		app = RuntimeEnvironment.getApplication();
		sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ShakeActivity.lastShakeTime = 0;
		// a new server session for each test
		((DefaultHttpClient) SlideActivity.getHttpClient()).getCookieStore().clear();
		SessionManager.cookie = null;
	}

	/** Signs in on the server with the app's client, as the login screen leaves it: its session cookie kept. */
	static void signIn() throws Exception {
		HttpClient client = SlideActivity.getHttpClient();
		EntityUtils.consume(client.execute(new HttpGet(AppConfig.baseUrl + "common/ImageCode.do")).getEntity());
		HttpPost login = new HttpPost(AppConfig.baseUrl + "svt/ClientLogin.do?method=auth");
		login.setEntity(new StringEntity("{\"userName\":\"13800138000\",\"passWord\":\"123456\",\"validCode\":\""
				+ bankserver.SignInEndpoints.lastCaptcha() + "\"}", "UTF-8"));
		String reply = EntityUtils.toString(client.execute(login).getEntity(), "UTF-8");
		assertTrue(reply, reply.contains("\"STATUS\":\"1\""));
		for (Cookie cookie : ((DefaultHttpClient) client).getCookieStore().getCookies()) {
			SessionManager.cookie = cookie;
		}
		SessionManager.getInstance().onLoginSucceeded();
	}

	static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200 && !condition.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", condition.call());
	}

	static String text(ShakeActivity shake, int id) {
		return ((android.widget.TextView) shake.findViewById(id)).getText().toString();
	}

	static void shake(float x, float y, float z) {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { x, y, z }).build());
	}

	/** The last message dialog shown (the loading dialogs left out). */
	static AlertDialog notice() {
		AlertDialog last = null;
		for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
			last = dialog instanceof AlertDialog && !(dialog instanceof android.app.ProgressDialog) ? (AlertDialog) dialog : last;
		}
		return last;
	}

	// the gap between draws is measured on the wall clock
	static void threeSecondsOn() {
		ShakeActivity.lastShakeTime = System.currentTimeMillis() - 3000;
	}

	/** Lets the shake animation end, the draw answer and the result animation end. */
	static void drawEnds(final ShakeActivity shake) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		await(() -> shake.resultLayout.getVisibility() == View.VISIBLE || notice() != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void drawsLeftATapDrawsThePrizeShowsAndTheButtonsOpenThePages() throws Exception {
		signIn();
		ShakeActivity shake = PlacesTest.start(ShakeActivity.class, PlacesTest.fromMainScreen("NewIndexGridListener", 5));
		await(() -> shake.hintText != null);
		assertEquals("您还有2次摇奖机会", text(shake, R.id.shake_num));
		// a tap draws: second prize, with the sound
		shake.findViewById(R.id.shake_img).performClick();
		drawEnds(shake);
		assertEquals("您还有1次摇奖机会", text(shake, R.id.shake_num));
		assertEquals(R.drawable.cupd_shake_wenzi_2, shadowOf(shake.wenziImage.getDrawable()).getCreatedFromResId());
		assertEquals("领取奖品", text(shake, R.id.shake_result_button));
		assertTrue(shadowOf(shake.soundPool).wasResourcePlayed(R.raw.shake_sound));
		// the prize button opens the winning-info page, the title's right button the lottery menu
		shake.resultButton.performClick();
		Intent prize = shadowOf(app).getNextStartedActivity();
		assertEquals(MBankWeb.class.getName(), prize.getComponent().getClassName());
		assertTrue(prize.getStringExtra("action_url").startsWith(AppConfig.baseUrl + "svt/LuckDraw.do?OS_TYPE=android&method=queryWinningInfo&bankCode="));
		shake.findViewById(R.id.shake_right_button).performClick();
		assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("action_url").contains("method=goToMenu"));

		// sound off; a shake three seconds on draws again: nothing won, a vibration
		shake.soundOnIcon.performClick();
		threeSecondsOn();
		shake(0, 15, 0);
		drawEnds(shake);
		assertEquals(R.drawable.cupd_shake_wenzi_0, shadowOf(shake.wenziImage.getDrawable()).getCreatedFromResId());
		assertEquals("再来一次", text(shake, R.id.shake_result_button));
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() == 500);
		assertEquals("您还有0次摇奖机会", text(shake, R.id.shake_num));

		// no draws left: the notice
		threeSecondsOn();
		shake.findViewById(R.id.shake_img).performClick();
		drawEnds(shake);
		assertTrue(shadowOf(notice()).getMessage().toString().startsWith("您今日的摇奖机会已用完"));
	}

	@Test
	public void aTimedOutSessionOffersANewLogin() throws Exception {
		SessionManager.getInstance().onLoginSucceeded();
		ShakeActivity shake = Robolectric.buildActivity(ShakeActivity.class).setup().get();
		await(() -> notice() != null);
		AlertDialog dialog = notice();
		assertEquals("当前会话超时，请重新登录！", shadowOf(dialog).getMessage().toString());
		// its button (the text is left empty) signs out and goes back to the main screen
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(SessionManager.getInstance().isLoggedIn());
		Intent back = shadowOf(app).getNextStartedActivity();
		assertEquals(NewIndexActivity.class.getName(), back.getComponent().getClassName());
		assertTrue(shake.hintText == null);
	}

	@Test
	public void onlyAShakeAboveFourteenCountsAndOnlyThreeSecondsAfterTheLast() throws Exception {
		signIn();
		ShakeActivity shake = Robolectric.buildActivity(ShakeActivity.class).setup().get();
		await(() -> shake.hintText != null);
		shake(14, -14, 14);
		assertEquals(0, ShakeActivity.lastShakeTime);
		assertEquals(null, shake.shakeAnimation);
		shake(0, 0, -14.5f);
		assertTrue(shake.shakeAnimation != null);
		drawEnds(shake);
		assertEquals("您还有1次摇奖机会", text(shake, R.id.shake_num));
		// 2 s after the last, neither a shake nor a tap counts; 3 s after it a tap does
		long last = System.currentTimeMillis() - 2000;
		ShakeActivity.lastShakeTime = last;
		shake(20, 0, 0);
		shake.findViewById(R.id.shake_img).performClick();
		assertEquals(last, ShakeActivity.lastShakeTime);
		threeSecondsOn();
		shake.findViewById(R.id.shake_img).performClick();
		assertTrue(ShakeActivity.lastShakeTime > last);
		drawEnds(shake);
		assertEquals("您还有0次摇奖机会", text(shake, R.id.shake_num));
	}
}
