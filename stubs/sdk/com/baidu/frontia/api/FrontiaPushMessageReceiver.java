// Stand-in for the Baidu push SDK class com.baidu.frontia.api.FrontiaPushMessageReceiver (the SDK is not in any
// registry). It holds only the callbacks the app overrides and hands each received broadcast to the callback that
// answers it; it contacts no server. A registration (bind) answers through the bind callback with the ids the
// broadcast carries.
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {
	private static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
	private static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	private static final String ACTION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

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
			a(context, intent.getStringExtra("message_string"));
		} else if (ACTION_CLICK.equals(action)) {
			a(context, intent.getStringExtra("notification_title"), intent.getStringExtra("notification_content"));
		} else if (ACTION_RECEIVE.equals(action)) {
			String method = intent.getStringExtra("method");
			int errorCode = intent.getIntExtra("error_msg", 0);
			String requestId = intent.getStringExtra("request_id");
			if ("method_bind".equals(method)) {
				a(context, errorCode, intent.getStringExtra("app_id"), intent.getStringExtra("user_id"),
						intent.getStringExtra("channel_id"), requestId);
			} else if ("method_unbind".equals(method)) {
				a(context, errorCode, requestId);
			} else if ("method_set_tags".equals(method)) {
				a(errorCode, list(intent, "success_tags"), list(intent, "fail_tags"), requestId);
			} else if ("method_del_tags".equals(method)) {
				b(errorCode, list(intent, "success_tags"), list(intent, "fail_tags"), requestId);
			} else if ("method_listtags".equals(method)) {
				a(errorCode, list(intent, "tags"));
			}
		}
	}

	private static List<String> list(Intent intent, String key) {
		ArrayList<String> values = intent.getStringArrayListExtra(key);
		return values != null ? values : new ArrayList<String>();
	}
}
