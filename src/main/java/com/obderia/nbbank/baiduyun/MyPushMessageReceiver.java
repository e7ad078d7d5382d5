/*
 * Handles the callbacks of the Frontia push receiver it extends, through overrides named a and b.
 * The bind callback marks the device bound on success, stores the channelId and userId in
 * T_NB_CONFIG through ConfigDao, creates a PushHandler in the handler field and starts a
 * PushRegisterTask thread that posts those ids as JSON to serverUrl. The message callback parses a
 * JSON title and description and saves them in T_NB_PUSH_MESSAGE. A notification tap opens
 * CustomActivity with the same two values. The unbind callback clears the bound flag on success,
 * and the three tag callbacks only log.
 */
package com.obderia.nbbank.baiduyun;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.obderia.base.PushUtils;
import com.obderia.nbbank.config.ConfigResources;
import com.obderia.nbbank.db.ConfigDao;
import com.obderia.nbbank.log.FileLogger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push消息处理receiver。
 */
public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {
	/** TAG to Log */
	public static final String TAG = MyPushMessageReceiver.class.getSimpleName();
	/**
	 * Set in the bind callback before the registration thread starts; PushRegisterTask sends
	 * message 1 to it before each post, so it must not be null by then.
	 */
	Handler handler;
	/**
	 * Read once when the receiver object is created; the registration thread uses it as the
	 * address of every post.
	 */
	String serverUrl = ConfigResources.getValue("serverUrl");

	/**
	 * 绑定请求的回调函数。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id
	 * @param userId
	 *            应用user id
	 * @param channelId
	 *            应用channel id
	 * @param requestId
	 *            向服务端发起的请求id
	 */
	@Override
	public final void a(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid=" + appid + " userId=" + userId + " channelId="
				+ channelId + " requestId=" + requestId;
		FileLogger.debug(TAG, responseString);

		// 绑定成功，设置已绑定
		if (errorCode == 0) {
			PushUtils.setBind(context, true);
		}

		// 全局配置表中已有记录则更新，否则插入
		if (ConfigDao.getInstance(context).getConfigId() != null) {
			// The ids are stored whatever errorCode is, so a failed bind still writes them into
			// T_NB_CONFIG.
			ConfigDao.getInstance(context).updateConfig(channelId, userId);
			FileLogger.info(TAG, "推送判断已存在，直接update数据");
		} else {
			ConfigDao.getInstance(context).insertConfig(channelId, userId);
			FileLogger.info(TAG, "推送判断未存在，直接insert数据");
		}

		// Created on the thread running this callback, so its messages are dispatched on that
		// thread's looper.
		handler = new PushHandler(this);

		// Every field is a fixed string except the two ids; accumulate on a new key just stores
		// the value, and the finished object is handed to the new thread.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.accumulate("channelId", channelId);
			jsonObject.accumulate("userId", userId);
			jsonObject.accumulate("operType", "1001");
			jsonObject.accumulate("os", "1");
			jsonObject.accumulate("desc", "参数为空");
			// 在后台线程中向服务器提交channelId和userId
			new Thread(new PushRegisterTask(this, jsonObject)).start();
		} catch (Exception e) {
			// If building the JSON throws, the trace is printed and no registration thread is
			// started.
			e.printStackTrace();
		}

		FileLogger.info(TAG, "channelId" + ":" + channelId + "," + "userId" + ":" + userId);
	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 */
	@Override
	public final void a(Context context, String message) {
		FileLogger.info(TAG, "onMessage");
		FileLogger.info(TAG, "message：" + message);
		if (message != null & message != "") {
			try {
				// Text that is not a JSON object throws JSONException, which is logged, and the
				// message is not saved.
				JSONObject object = new JSONObject(message);
				String title = null;
				String description = null;
				// isNull is true for a missing key as well as for JSON null, so either case leaves
				// the value as Java null, and it is saved as SQL NULL.
				if (!object.isNull("title")) {
					title = object.getString("title");
				}
				if (!object.isNull("description")) {
					description = object.getString("description");
				}
				FileLogger.info(TAG, "{\"title\":\"" + title + "\"" + "," + "\"description\":\"" + description + "}");
				// 保存收到的消息
				ConfigDao.getInstance(context).insertPushMessage(title, description);

			} catch (JSONException e) {
				FileLogger.error(TAG, e.getMessage());
			}
		}
	}

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 */
	@Override
	public final void a(Context context, String title, String description) {
		// The extras use the same "title" and "description" keys that CustomActivity reads back.
		Intent intent = new Intent();
		intent.putExtra("title", title);
		intent.putExtra("description", description);
		intent.setClass(context.getApplicationContext(), CustomActivity.class);
		// NEW_TASK is needed because the activity is started from the application context rather
		// than from an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.getApplicationContext().startActivity(intent);

	}

	/**
	 * 设置tag的回调函数。
	 * 
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public final void a(int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
		// Tag results are only logged; nothing is stored or retried.
		String responseString = "onSetTags errorCode=" + errorCode + " sucessTags=" + sucessTags + " failTags="
				+ failTags + " requestId=" + requestId;
		FileLogger.debug(TAG, responseString);

	}

	/**
	 * 删除tag的回调函数。
	 * 
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public final void b(int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode + " sucessTags=" + sucessTags + " failTags="
				+ failTags + " requestId=" + requestId;
		FileLogger.debug(TAG, responseString);
	}

	/**
	 * 列举tag的回调函数。
	 * 
	 * @param errorCode
	 *            错误码
	 * @param tags
	 *            当前应用设置的所有tag。
	 */
	@Override
	public final void a(int errorCode, List<String> tags) {
		String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
		FileLogger.debug(TAG, responseString);
	}

	/**
	 * 解绑定的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示解绑定成功
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public final void a(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
		FileLogger.debug(TAG, responseString);

		// 解绑定成功，设置未绑定
		if (errorCode == 0) {
			// Only the bound flag changes; the ids kept in T_NB_CONFIG stay in place.
			PushUtils.setBind(context, false);
		}
	}
}
