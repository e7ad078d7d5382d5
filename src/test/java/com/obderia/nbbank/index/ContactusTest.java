package com.obderia.nbbank.index;

import static com.obderia.nbbank.index.MainScreenTest.click;
import static com.obderia.nbbank.index.MainScreenTest.next;
import static com.obderia.nbbank.index.MainScreenTest.startMainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.brinevik.jybank.R;

/** Contact us (ContactusActivity), rows from the server's contact list (act0500). */
@RunWith(RobolectricTestRunner.class)
public class ContactusTest {

	private static String text(ContactusActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps a row's value and answers its confirm dialog; returns what it started. */
	private static Intent tap(ContactusActivity screen, int id, int button, String question) {
		click(screen, id);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(question, ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		dialog.getButton(button).performClick();
		MainScreenTest.idle();
		return next(screen);
	}

	@Test
	public void rowsComeFromTheServerAndEachOpensAfterItsConfirmDialog() throws Exception {
		NewIndexActivity a = startMainScreen(false);
		click(a, R.id.rv_guanyu);
		ContactusActivity screen = Robolectric.buildActivity(ContactusActivity.class, next(a)).setup().get();
		for (int i = 0; i < 200 && text(screen, R.id.call_one).isEmpty(); i++) {
			Thread.sleep(25);
			MainScreenTest.idle();
		}
		assertEquals("客服热线", text(screen, R.id.call_one));
		assertEquals("95000", text(screen, R.id.call_content_one));
		assertEquals("官方网站", text(screen, R.id.call_two));
		assertEquals("service@bank.example", text(screen, R.id.call_content_three));
		// a contact with no value is not shown
		assertEquals(View.VISIBLE, screen.findViewById(R.id.call_layout_three).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.call_layout_four).getVisibility());

		Intent dial = tap(screen, R.id.call_content_one, AlertDialog.BUTTON_POSITIVE, "要拨打电话:95000吗?");
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:95000", dial.getDataString());
		assertNull(tap(screen, R.id.call_content_two, AlertDialog.BUTTON_NEGATIVE, "要打开网址:http://127.0.0.1/吗?"));
		Intent site = tap(screen, R.id.call_content_two, AlertDialog.BUTTON_POSITIVE, "要打开网址:http://127.0.0.1/吗?");
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://127.0.0.1/", site.getDataString());
		Intent mail = tap(screen, R.id.call_content_three, AlertDialog.BUTTON_POSITIVE, "要打开邮箱:service@bank.example吗?");
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:service@bank.example", mail.getDataString());
	}
}
