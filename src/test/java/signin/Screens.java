package signin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;

import com.brinevik.jybank.R;

/** What the sign-in tests do with the screens: wait for the server, and type on the app's keypads. */
public final class Screens {
	private static final int[] DIGITS = { R.id.cupd_keypad_num_0, R.id.cupd_keypad_num_1, R.id.cupd_keypad_num_2,
			R.id.cupd_keypad_num_3, R.id.cupd_keypad_num_4, R.id.cupd_keypad_num_5, R.id.cupd_keypad_num_6,
			R.id.cupd_keypad_num_7, R.id.cupd_keypad_num_8, R.id.cupd_keypad_num_9 };

	/** Runs the main looper until the condition holds (the HTTP threads answer meanwhile), at most 15 s. */
	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Presses the keys that show these digits on a keypad (the digits may be shuffled). */
	public static void type(View keypad, String digits) {
		for (char c : digits.toCharArray()) {
			for (int id : DIGITS) {
				Button key = (Button) keypad.findViewById(id);
				if (key.getText().toString().equals(String.valueOf(c))) {
					key.performClick();
					break;
				}
			}
		}
	}

	/** Whether the login keypad (js.RandomKeypad) holds the server's key. */
	public static boolean hasKey(Object keypad) throws Exception {
		java.lang.reflect.Field key = keypad.getClass().getDeclaredField("savedText");
		key.setAccessible(true);
		return key.get(keypad) != null;
	}

	/** The message of the dialog shown last, or null. */
	public static String lastMessage() {
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : null;
	}

	/** The dialog shown last that holds this view, or null. */
	public static android.app.Dialog dialogWith(int id) {
		java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).findViewById(id) != null) {
				return shown.get(i);
			}
		}
		return null;
	}

	/** The keypad popup shown last. */
	public static View popupKeypad() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup.getContentView();
	}
}
