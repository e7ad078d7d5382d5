package com.obderia.nbbank.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static signin.Screens.waitFor;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.brinevik.jybank.R;
import com.obderia.base.AppConfig;
import com.obderia.base.AccountCipher;
import com.obderia.base.SessionManager;

import bankserver.SignInEndpoints;
import com.obderia.jybank.ResetPwdActivity;

import signin.Screens;

/** The index login from the main screen's sliding menu, and what follows it. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	NewIndexActivity main;

	@Before
	public void startMainScreen() throws Exception {
		bankserver.LocalServer.start();
		SessionManager.getInstance().logout();
		NewIndexActivity.httpClient = null; // a new client (and server session), as at app start
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), NewIndexActivity.class);
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(top));
		main = Robolectric.buildActivity(NewIndexActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Types the account, the password on the app's keypad and the captcha the server drew, then logs in
	void login(String account, String password) throws Exception {
		main.accountInput.setText(account);
		main.pwdInput.performClick();
		waitFor("the PIN key", () -> Screens.hasKey(main.loginHelper));
		Screens.type(Screens.popupKeypad(), password);
		Screens.popupKeypad().findViewById(R.id.cupd_keypadview_ritht_btn).performClick();
		assertEquals("******", main.pwdInput.getText().toString());
		waitFor("the captcha", () -> main.captchaImage.getDrawable() != null);
		main.accountCodeInput.setText(SignInEndpoints.lastCaptcha());
		main.findViewById(R.id.login_submit).performClick();
	}

	@Test
	public void logsInFromTheMenuThenOpensWelcomeAndThePendingPage() throws Exception {
		// a page that needs a login, chosen while logged out, opens the login menu
		main.findViewById(R.id.rl_login_pwd).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AppConfig.baseUrl + "svt/UpdateLoginPwd.do?method=input", NewIndexActivity.pendingUrl);
		main.saveUserCheck.setChecked(true);
		String lastLogin = SignInEndpoints.user("13800138000").optString("lastLoginDateTime");
		login("13800138000", "123456");
		waitFor("the welcome page", () -> shadowOf(main).peekNextStartedActivity() != null);
		assertTrue(SessionManager.getInstance().isLoggedIn());
		assertEquals("退出", ((TextView) main.findViewById(R.id.top_left)).getText().toString());
		assertEquals("138****8000", main.accountInput.getText().toString());
		// the page kept for after login opens over Welcome
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(IndexActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(AppConfig.baseUrl + "svt/UpdateLoginPwd.do?method=input", page.getStringExtra("directUrl"));
		Intent welcome = shadowOf(main).getNextStartedActivity();
		assertEquals(Welcome.class.getName(), welcome.getComponent().getClassName());
		Welcome w = Robolectric.buildActivity(Welcome.class, welcome).setup().get();
		assertEquals("尊敬的张三您好！", ((TextView) w.findViewById(R.id.tv_name)).getText().toString());
		assertEquals(lastLogin, ((TextView) w.findViewById(R.id.tv_time)).getText().toString());
		assertEquals("您的信用卡账单已出，请按时还款。", ((TextView) w.findViewById(R.id.tv_liu)).getText().toString());
		// logout from the main screen
		main.findViewById(R.id.top_left).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(SessionManager.getInstance().isLoggedIn());
		assertEquals("登录", ((TextView) main.findViewById(R.id.top_left)).getText().toString());
	}

	@Test
	public void checksTheFieldsInOrderThenShowsTheServersMessageAndReloadsTheCaptcha() throws Exception {
		main.findViewById(R.id.login_submit).performClick();
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		main.accountInput.setText("13800138000");
		main.findViewById(R.id.login_submit).performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		main.pwdInput.setText("******");
		main.findViewById(R.id.login_submit).performClick();
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		login("13800138000", "654321");
		final int drawn = SignInEndpoints.captchas();
		waitFor("the server's message", () -> "登录账号或密码错误".equals(Screens.lastMessage()));
		waitFor("a new captcha", () -> SignInEndpoints.captchas() > drawn);
		assertFalse(SessionManager.getInstance().isLoggedIn());
		assertEquals("", main.pwdInput.getText().toString());
	}

	@Test
	public void bindsTheDeviceWithTheCodeFromTheSecureKeypad() throws Exception {
		login("13900139000", "246810");
		waitFor("the binding dialog", () -> Screens.dialogWith(R.id.cupd_devicebind_edit_dypwd) != null);
		android.app.Dialog bind = Screens.dialogWith(R.id.cupd_devicebind_edit_dypwd);
		android.widget.EditText code = (android.widget.EditText) bind.findViewById(R.id.cupd_devicebind_edit_dypwd);
		enterCode(code, "86421");
		bind.findViewById(R.id.cupd_devicebind_btn_bind).performClick();
		assertEquals("请输入正确的动态密码!", ShadowToast.getTextOfLatestToast());
		assertEquals("", code.getText().toString());
		bind.findViewById(R.id.cupd_devicebind_btn_resend).performClick();
		waitFor("the resend answer", () -> "动态密码已发送至139****9000".equals(ShadowToast.getTextOfLatestToast()));
		enterCode(code, "111111");
		bind.findViewById(R.id.cupd_devicebind_btn_bind).performClick();
		waitFor("the refusal", () -> "绑定失败:动态密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(bind.isShowing());
		enterCode(code, "864213");
		bind.findViewById(R.id.cupd_devicebind_btn_bind).performClick();
		waitFor("the welcome page", () -> shadowOf(main).peekNextStartedActivity() != null);
		assertFalse(bind.isShowing());
		assertTrue(SessionManager.getInstance().isLoggedIn());
		assertEquals("退出", ((TextView) main.findViewById(R.id.top_left)).getText().toString());
		assertEquals(Welcome.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aBindingThatCannotReachTheServerSaysSoAndClosesTheSpinner() throws Exception {
		login("13900139000", "246810");
		waitFor("the binding dialog", () -> Screens.dialogWith(R.id.cupd_devicebind_edit_dypwd) != null);
		android.app.Dialog bind = Screens.dialogWith(R.id.cupd_devicebind_edit_dypwd);
		enterCode((android.widget.EditText) bind.findViewById(R.id.cupd_devicebind_edit_dypwd), "864213");
		String baseUrl = AppConfig.baseUrl;
		AppConfig.baseUrl = "http://127.0.0.1:1/mbank/"; // the network is gone
		try {
			bind.findViewById(R.id.cupd_devicebind_btn_bind).performClick();
			waitFor("the failure", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("绑定失败:"));
		} finally {
			AppConfig.baseUrl = baseUrl;
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(bind.isShowing());
	}

	// The code field opens the secure keypad (a dialog); confirm writes the code back
	void enterCode(android.widget.EditText code, String digits) throws Exception {
		code.performClick();
		android.app.Dialog keypad = Screens.dialogWith(R.id.cupd_keypadview_word);
		keypad.findViewById(R.id.cupd_keypadview_left_btn).performClick();
		Screens.type(keypad.getWindow().getDecorView(), digits);
		keypad.findViewById(R.id.cupd_keypadview_ritht_btn).performClick();
		assertEquals(digits, code.getText().toString());
	}

	@Test
	public void anInitialPasswordIsResetOnTheResetScreen() throws Exception {
		login("13700137000", "135790");
		waitFor("the reset screen", () -> shadowOf(main).peekNextStartedActivity() != null);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ResetPwdActivity.class.getName(), intent.getComponent().getClassName());
		ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, intent).setup().get();
		android.view.View submit = reset.findViewById(R.id.btnSubmit);
		submit.performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		enterPassword(reset, R.id.newPwd, "24680");
		enterPassword(reset, R.id.confirmPwd, "24680");
		submit.performClick();
		assertEquals("密码长度不能小于6位", ShadowToast.getTextOfLatestToast());
		enterPassword(reset, R.id.newPwd, "246802");
		enterPassword(reset, R.id.confirmPwd, "246803");
		submit.performClick();
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
		// the server refuses the old password as the new one
		enterPassword(reset, R.id.newPwd, "135790");
		enterPassword(reset, R.id.confirmPwd, "135790");
		submit.performClick();
		waitFor("the server's message", () -> "新密码不能与原密码相同".equals(Screens.lastMessage()));
		waitFor("the spinner to close", () -> ShadowDialog.getShownDialogs().stream()
				.noneMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", ((TextView) reset.findViewById(R.id.newPwd)).getText().toString());
		enterPassword(reset, R.id.newPwd, "246802");
		enterPassword(reset, R.id.confirmPwd, "246802");
		submit.performClick();
		waitFor("the welcome page", () -> shadowOf(reset).peekNextStartedActivity() != null);
		assertEquals(Welcome.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
		assertTrue(reset.isFinishing());
		assertEquals("246802", SignInEndpoints.user("13700137000").optString("password"));
	}

	// Each password field opens the reset screen's own keypad (a popup with shuffled digits)
	void enterPassword(ResetPwdActivity reset, int field, String digits) throws Exception {
		reset.findViewById(field).performClick();
		Screens.type(Screens.popupKeypad(), digits);
		Screens.popupKeypad().findViewById(R.id.cupd_keypadview_ritht_btn).performClick();
	}

	@Test
	public void savedAccountsAreShownMaskedByLength() throws Exception {
		String[][] cases = { { "13800138000", "138****8000" }, { "11010519491231002X", "110105*********02X" },
				{ "6222020200112233", "6222*********2233" } };
		for (String[] c : cases) {
			main.imagePrefs.edit().putString("JYBANKPHONE", AccountCipher.encrypt(main.getString(R.string.phoneid), c[0])).commit();
			startMainScreen();
			assertEquals(c[1], main.accountInput.getText().toString());
			// and the same mask after a login with the account typed in full
			main.accountInput.setText(c[0]);
			new PhoneMaskRunnable(new LoginRunnable(main, "")).run();
			assertEquals(c[1], main.accountInput.getText().toString());
		}
	}

	@Test
	public void aSavedAccountShorterThanTwelveIsShownAsIs() throws Exception {
		main.imagePrefs.edit().putString("JYBANKPHONE", AccountCipher.encrypt(main.getString(R.string.phoneid), "6222020200")).commit();
		startMainScreen();
		assertEquals("6222020200", main.accountInput.getText().toString());
		new PhoneMaskRunnable(new LoginRunnable(main, "")).run();
		assertEquals("6222020200", main.accountInput.getText().toString());
	}
}
