package com.obderia.nbbank.baiduyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.brinevik.jybank.R;
import com.obderia.nbbank.db.DbHelper;
import com.obderia.nbbank.index.IndexActivity;

import bankserver.BankServer;
import bankserver.LocalServer;
import bankserver.PushEndpoints;

/** Push bind, registration, pass-through message and notification click. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private BankServer server;
	private Application app;
	private MyPushMessageReceiver receiver;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
		app = RuntimeEnvironment.getApplication();
		receiver = new MyPushMessageReceiver();
		receiver.serverUrl = server.baseUrl() + "push/register";
	}

	/** The push stand-in's own broadcast and extra names. */
	private static final String NAME = "com.baidu.frontia.api.";

	/** What the push service (the Baidu stand-in) hands the receiver for a bind or unbind. */
	private void receive(String request, String userId, String channelId) {
		receiver.onReceive(app, new Intent(NAME + "PUSH_ANSWER").putExtra(NAME + "request", request)
				.putExtra(NAME + "errorCode", 0).putExtra(NAME + "appId", "app1").putExtra(NAME + "userId", userId)
				.putExtra(NAME + "channelId", channelId).putExtra(NAME + "requestId", "r1"));
	}

	private static List<String> postsOf(String channelId) {
		List<String> posts = new ArrayList<String>();
		for (String post : PushEndpoints.posts) {
			if (post.contains("\"" + channelId + "\"")) {
				posts.add(post);
			}
		}
		return posts;
	}

	/** Waits (bounded) until the registration thread has posted the given number of times. */
	private static List<String> awaitPosts(String channelId, int count, long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; postsOf(channelId).size() < count
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(25);
		}
		Thread.sleep(200);
		return postsOf(channelId);
	}

	private boolean bound() {
		return app.getSharedPreferences("push_settings", Context.MODE_PRIVATE).getBoolean("bind_flag", false);
	}

	private List<String> rows(String sql) {
		List<String> rows = new ArrayList<String>();
		Cursor c = DbHelper.getInstance(app).queryForCursor(sql);
		while (c.moveToNext()) {
			rows.add(c.getString(0) + "|" + c.getString(1));
		}
		c.close();
		return rows;
	}

	@Test
	public void bindStoresTheIdsSetsTheFlagAndRegistersThenUnbindClearsIt() throws Exception {
		receive("bind", "user-7", "chan-7");
		assertTrue(bound());
		assertEquals("[chan-7|user-7]", rows("SELECT NOTIFYCHANNELID, NOTIFYUSERID FROM T_NB_CONFIG").toString());
		List<String> posts = awaitPosts("chan-7", 1, 5000);
		assertEquals(1, posts.size());
		assertTrue(posts.get(0).contains("\"operType\":\"1001\""));
		assertEquals("user-7", PushEndpoints.registered.get("chan-7"));

		// a second bind updates the stored ids in place
		receive("bind", "user-8", "chan-8");
		assertEquals("[chan-8|user-8]", rows("SELECT NOTIFYCHANNELID, NOTIFYUSERID FROM T_NB_CONFIG").toString());
		awaitPosts("chan-8", 1, 5000);

		receive("unbind", null, null);
		assertFalse(bound());
	}

	@Test
	public void registrationRetriesWhileTheServerIsBusyAndStopsOnAnyOtherAnswer() throws Exception {
		// 9003: wait, post again, and loop (the code posts twice per retry)
		PushEndpoints.busy = 1;
		receive("bind", "user-9", "chan-9");
		assertEquals(3, awaitPosts("chan-9", 3, 15000).size());
		assertEquals("user-9", PushEndpoints.registered.get("chan-9"));
		// a refused registration (no user id) is posted once and not retried
		receive("bind", "", "chan-10");
		assertEquals(1, awaitPosts("chan-10", 2, 1500).size());
		assertFalse(PushEndpoints.registered.containsKey("chan-10"));
	}

	@Test
	public void messageIsStoredAndANotificationTapOpensThePopupAndTheWebPage() throws Exception {
		receiver.onReceive(app, new Intent(NAME + "PUSH_MESSAGE")
				.putExtra(NAME + "message", "{\"title\":\"到账提醒\",\"description\":\"您的账户收到一笔转账\"}"));
		assertTrue(rows("SELECT NOTIFICATION_TITLE, NOTIFICATION_TEXT FROM T_NB_PUSH_MESSAGE")
				.contains("到账提醒|您的账户收到一笔转账"));

		receiver.onReceive(app, new Intent(NAME + "PUSH_CLICK")
				.putExtra(NAME + "title", "到账提醒").putExtra(NAME + "description", "您的账户收到一笔转账"));
		Intent popup = shadowOf(app).getNextStartedActivity();
		CustomActivity custom = Robolectric.buildActivity(CustomActivity.class, popup).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(custom.isFinishing());
		assertEquals("到账提醒", ((TextView) custom.findViewById(R.id.textView1)).getText().toString());
		assertEquals("        您的账户收到一笔转账", ((TextView) custom.findViewById(R.id.textView2)).getText().toString());
		custom.findViewById(R.id.title_bar_left_button_notice).performClick();
		Intent page = shadowOf(custom).getNextStartedActivity();
		assertEquals(IndexActivity.class.getName(),
				app.getPackageManager().resolveActivity(page, 0).activityInfo.name);
	}
}
