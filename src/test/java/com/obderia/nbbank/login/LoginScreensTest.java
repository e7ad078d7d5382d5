package com.obderia.nbbank.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static signin.Screens.waitFor;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.brinevik.jybank.R;
import com.obderia.base.AppConfig;
import com.obderia.base.SessionManager;

import bankserver.SignInEndpoints;
import signin.Screens;

/** The two other login screens: SlideActivity (card and ID tabs) and LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
	@Before
	public void start() throws Exception {
		bankserver.LocalServer.start();
		SessionManager.getInstance().logout();
		SlideActivity.httpClient = null; // new clients (and server sessions), as at app start
		LoginActivity.httpClient = null;
	}

	static SlideActivity slide(String directUrl) {
		SlideActivity a = Robolectric.buildActivity(SlideActivity.class, new Intent().putExtra("direct_url", directUrl)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	// The password on the login keypad, then the captcha the server drew, then the login button
	static void login(View pwd, com.obderia.nbbank.js.RandomKeypad keypad, String password, final android.widget.ImageView captcha,
			TextView code, View button) throws Exception {
		pwd.performClick();
		waitFor("the PIN key", () -> Screens.hasKey(keypad));
		Screens.type(Screens.popupKeypad(), password);
		Screens.popupKeypad().findViewById(R.id.cupd_keypadview_ritht_btn).performClick();
		assertEquals(password, String.valueOf(pwd.getTag()));
		assertEquals(null, pwd.getContentDescription()); // nothing for accessibility services to read
		waitFor("the captcha", () -> captcha.getDrawable() != null);
		code.setText(SignInEndpoints.lastCaptcha());
		button.performClick();
	}

	@Test
	public void cardTabGroupsTheCardLogsInAndOpensThePageThatAskedForIt() throws Exception {
		String page = AppConfig.baseUrl + "svt/CustAcct.do?method=manage&flag=1";
		SlideActivity a = slide(page);
		for (char c : "6222020200112233".toCharArray()) {
			a.accountEdit.append(String.valueOf(c));
		}
		assertEquals("6222 0202 0011 2233 ", a.accountEdit.getText().toString());
		login(a.pwdEdit, a.loginHelper, "123456", a.imageCoderView, a.imageCoderEdit, a.findViewById(R.id.login_btn_login));
		waitFor("the page", () -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("com.obderia.nbbank.index.IndexActivity", next.getAction());
		assertEquals(page, next.getStringExtra("directUrl"));
		assertTrue(SessionManager.getInstance().isLoggedIn());
		// the card is kept, and shown masked next time
		assertEquals("6222********2233", slide(null).accountEdit.getText().toString());
	}

	@Test
	public void aPastedCardNumberKeepsItsLastDigits() {
		SlideActivity a = slide(null);
		a.accountEdit.setText("622202020011223");
		assertEquals("6222 0202 0011 223", a.accountEdit.getText().toString());
	}

	@Test
	public void aShortAccountWithAStarAndNoPasswordShakesTheForm() {
		SlideActivity a = slide(null);
		a.accountEdit.setText("1*");
		a.findViewById(R.id.login_btn_login).performClick();
		assertEquals(a.shakeAnimation, a.loginFormLayout.getAnimation());
	}

	@Test
	public void idTabFindsTheCardsShowsTheQueryPasswordLinkAndTheServersMessage() throws Exception {
		SlideActivity a = slide(null);
		a.findViewById(R.id.login_title_right).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("身份证", a.visaTypeText.getText().toString());
		a.visaNoText.setText("110105194912310021");
		a.findViewById(R.id.layout_card_no).performClick();
		waitFor("the ID check", () -> "请输入正确的身份证号！".equals(Screens.lastMessage()));
		a.visaNoText.setText("11010519491231002X");
		a.findViewById(R.id.layout_card_no).performClick();
		waitFor("the cards", () -> a.visaCardSpinner.getAdapter() != null && a.visaCardSpinner.getAdapter().getCount() == 2);
		a.visaCardSpinner.setSelection(1);
		waitFor("the query-password link", () -> a.passwordResetText.getVisibility() == View.VISIBLE);
		assertEquals("6222020200445566", a.accountHintText.getText().toString());
		a.passwordResetText.performClick();
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals(AppConfig.baseUrl + "0408/html/qrypwd_set.jsp?OS_TYPE=android&bankCode=0001&cardNo=6222020200445566",
				share.getStringExtra("direct_url"));
		a.visaCardSpinner.setSelection(0);
		waitFor("the link hidden", () -> a.passwordResetText.getVisibility() == View.GONE);
		login(a.pwdEdit, a.loginHelper, "111111", a.imageCoderView, a.imageCoderEdit, a.findViewById(R.id.login_btn_login));
		waitFor("the server's message", () -> "登录账号或密码错误".equals(Screens.lastMessage()));
		assertFalse(SessionManager.getInstance().isLoggedIn());
	}

	@Test
	public void loginActivityLogsInWithTheSavedAccountAndOpensSelfSign() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("IMAGE_URL", Context.MODE_PRIVATE).edit()
				.putString("JYBANKPHONE", "13800138000").commit();
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("138****8000", a.accountEdit.getText().toString());
		a.findViewById(R.id.iv_open).performClick();
		Intent selfSign = shadowOf(a).getNextStartedActivity();
		assertTrue(selfSign.getStringExtra("directUrl").startsWith(AppConfig.baseUrl));
		assertTrue(selfSign.getStringExtra("directUrl").endsWith("svt/SelfSign.do?method=goToSelfSign&bankCode=1412&OS_TYPE=android"));
		a.saveUserCheckBox.setChecked(true);
		login(a.pwdEdit, a.loginHelper, "123456", a.coderImage, a.coderEdit, a.findViewById(R.id.login_submit));
		waitFor("the login", () -> a.isFinishing());
		assertTrue(SessionManager.getInstance().isLoggedIn());
	}

	@Test
	public void eighteenDigitIdChecksum() {
		assertTrue(SlideActivity.isValidIdCard("11010519491231002X"));
		assertTrue(SlideActivity.isValidIdCard("440301198001010018"));
		assertFalse(SlideActivity.isValidIdCard("440301198001010019"));
		assertFalse(SlideActivity.isValidIdCard("11010519491231002x"));
		assertFalse(SlideActivity.isValidIdCard("1101051949123100"));
		assertFalse(SlideActivity.isValidIdCard("1101051949A231002X"));
	}

	@Test
	public void savedAccountsAreMaskedByLength() {
		String[][] cases = { { "13800138000", "138****8000" }, { "11010519491231002X", "110105*********02X" },
				{ "6222020200112233", "6222*********2233" } };
		for (String[] c : cases) {
			RuntimeEnvironment.getApplication().getSharedPreferences("IMAGE_URL", Context.MODE_PRIVATE).edit()
					.putString("JYBANKPHONE", c[0]).commit();
			assertEquals(c[1], Robolectric.buildActivity(LoginActivity.class).setup().get().accountEdit.getText().toString());
		}
		RuntimeEnvironment.getApplication().getSharedPreferences("LOGIN_INFOS", Context.MODE_PRIVATE).edit()
				.putString("UserNos", "6222 0202 0011 2233").commit();
		assertEquals("6222********2233", slide(null).accountEdit.getText().toString());
	}
}
