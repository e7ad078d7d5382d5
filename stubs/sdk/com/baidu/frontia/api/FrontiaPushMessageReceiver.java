// Stand-in for the Baidu push SDK class com.baidu.frontia.api.FrontiaPushMessageReceiver (the SDK is not in any
// registry). It holds only the callbacks the app overrides and hands each received broadcast to the callback that
// answers it; it contacts no server. A registration (bind) answers through the bind callback with the ids the
// broadcast carries. A PUSH_ANSWER broadcast names the request it answers (bind, unbind, setTags, delTags,
// listTags) in its "request" extra.
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {
	// The broadcasts (actions) and their extras carry this stand-in's own names, under its package.
	private static final String NAME = "com.baidu.frontia.api.";
	private static final String ACTION_MESSAGE = NAME + "PUSH_MESSAGE";
	private static final String ACTION_ANSWER = NAME + "PUSH_ANSWER";
	private static final String ACTION_CLICK = NAME + "PUSH_CLICK";

	/** bind: errorCode, appid, userId, channelId, requestId */
	public abstract void a(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

	/** pass-through message */
	public abstract void a(Context context, String message);

	/** notification clicked: title, description */
	public abstract void a(Context context, String title, String description);

	/** set tags */
	public abstract void a(int errorCode, List<String> sucessTags, List<String> failTags, String requestId);

	/** delete tags */
	public abstract void b(int errorCode, List<String> sucessTags, List<String> failTags, String requestId);

	/** list tags */
	public abstract void a(int errorCode, List<String> tags);

	/** unbind */
	public abstract void a(Context context, int errorCode, String requestId);

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ACTION_MESSAGE.equals(action)) {
			a(context, intent.getStringExtra(NAME + "message"));
		} else if (ACTION_CLICK.equals(action)) {
			a(context, intent.getStringExtra(NAME + "title"), intent.getStringExtra(NAME + "description"));
		} else if (ACTION_ANSWER.equals(action)) {
			String request = intent.getStringExtra(NAME + "request");
			int errorCode = intent.getIntExtra(NAME + "errorCode", 0);
			String requestId = intent.getStringExtra(NAME + "requestId");
			if ("bind".equals(request)) {
				a(context, errorCode, intent.getStringExtra(NAME + "appId"), intent.getStringExtra(NAME + "userId"),
						intent.getStringExtra(NAME + "channelId"), requestId);
			} else if ("unbind".equals(request)) {
				a(context, errorCode, requestId);
			} else if ("setTags".equals(request)) {
				a(errorCode, list(intent, NAME + "successTags"), list(intent, NAME + "failTags"), requestId);
			} else if ("delTags".equals(request)) {
				b(errorCode, list(intent, NAME + "successTags"), list(intent, NAME + "failTags"), requestId);
			} else if ("listTags".equals(request)) {
				a(errorCode, list(intent, NAME + "tags"));
			}
		}
	}

	private static List<String> list(Intent intent, String key) {
		ArrayList<String> values = intent.getStringArrayListExtra(key);
		return values != null ? values : new ArrayList<String>();
	}
}
