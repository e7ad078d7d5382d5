/*
 * Base screen for the app. onCreate sets the activity and context fields and registers the screen
 * with BTSApp. Helpers show and hide a blocking progress dialog guarded by a TimeoutThread, check
 * connectivity, and close with a slide animation. onStop posts a notification leading back to the
 * app when a logged-in user has moved another app to the front. The static activityStack and
 * drawableCache are shared by every subclass instance.
 */
package com.obderia.jybank;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.obderia.base.BTSApp;
import com.obderia.base.SessionManager;
import com.brinevik.jybank.R;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * @ClassName: YTActivity
 * @Description:
 *              继承到所有的界面中的父类，所拥有的属性和对应属性下的get方法和set方法，以及调用的方法和参数等等
 */
public class YTActivity extends Activity {
	/**
	 * Static, so one list is shared by all screens for the life of the process.
	 */
	protected static final List<Activity> activityStack = new ArrayList<Activity>();
	protected YTActivity activity;
	private String tag = "YTActivity";
	private ProgressDialog progressDialog;
	/**
	 * Static cache keyed by string; soft references let the collector drop drawables, so callers
	 * must handle an entry whose reference has been cleared.
	 */
	public static Map<String, SoftReference<Drawable>> drawableCache = new HashMap<String, SoftReference<Drawable>>();
	public List<Object[]> dataRows = new ArrayList<Object[]>();
	public LinearLayout contentLayout;
	public List<Integer> indexes = new ArrayList<Integer>();

	/**
	 * Created per instance, with a reference back to this screen.
	 */
	Handler handler = new YTActivityHandler(this);

	protected final void showLoading(String text) {
		showProgress(text);
	}

	protected Context context;
	protected View.OnClickListener clickListener = new ExitClickListener(this);

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 显示进度条方法
	 * 
	 * @param message
	 *            为空时显示默认提示
	 */
	public final void showProgress(String message) {
		// Reads the activity field set in onCreate, so a call before onCreate hands a null context
		// to the dialog.
		context = activity;
		// Each call builds a new dialog and replaces the field, so dismissProgress and
		// hideProgress only reach the most recent one.
		progressDialog = new ProgressDialog(context);
		// Not cancelable, so the back key cannot close it; it stays until code dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		if (StringUtils.isBlank(message)) {
			progressDialog.setMessage("正在加载,请稍后......");
		} else {
			progressDialog.setMessage(message);
		}
		progressDialog.setIndeterminate(false);
		progressDialog.show();

		// A new TimeoutThread is started with every call.
		new TimeoutThread(this).start();
	}

	/**
	 * 关闭进度条方法
	 * 
	 */
	public final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = this;
		// Screens that never show progress read context too (adapters, menus).
		this.context = this;

		BTSApp.getInstance();
		BTSApp.addActivity(this);
	}

	@Override
	public void onDestroy() {
		// Dismissing here keeps the dialog's window from outliving the activity.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * 已登录时应用退到后台，在通知栏显示提示
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onStop() {
		super.onStop();
		// Nothing is posted for a logged-out session.
		if (SessionManager.getInstance().isLoggedIn()) {
			ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

			try {
				List<ActivityManager.RunningTaskInfo> taskList = activityManager
						.getRunningTasks(100);
				for (int i = taskList.size() - 1; i >= 0; i--) {
				}

				// getRunningTasks lists the most recent task first, so index 0 is the task in
				// front; the notice is posted only when its top activity is outside this package.
				// An empty list throws at get(0) and ends in the catch.
				if (!taskList.get(0).topActivity.toString().contains(
						this.getPackageName())) {
					// Takes the first task whose top activity belongs to this package; the break
					// stops after one notification.
					for (int i = 0; i < taskList.size(); i++) {
						ComponentName comName = taskList.get(i).topActivity;

						if (comName.toString().contains(this.getPackageName())) {
							String tickerText = getResources().getString(
									R.string.app_name);
							String title = getResources().getString(
									R.string.app_name);
							String text = getResources().getString(
									R.string.app_name)
									+ "[已登录]";

							Intent notificationIntent = new Intent();
							// Targets the found component with the launcher action and category,
							// so tapping the notice brings that screen's task forward.
							notificationIntent.setComponent(comName);
							notificationIntent.setAction("Android.intent.action.MAIN");
							notificationIntent
									.addCategory("Android.intent.category.LAUNCHER");
							notificationIntent
									.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							notificationIntent
									.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
							PendingIntent contentIntent = PendingIntent
									.getActivity(this, 0, notificationIntent, 0);
							Notification notification = new Notification.Builder(this)
									.setSmallIcon(R.drawable.icon).setTicker(tickerText)
									.setWhen(System.currentTimeMillis())
									.setContentTitle(title).setContentText(text)
									.setContentIntent(contentIntent).build();
							notification.flags = Notification.FLAG_AUTO_CANCEL;
							notification.flags = Notification.FLAG_ONGOING_EVENT;

							NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
							// Using app_name as the id means a later notice replaces the earlier
							// one instead of stacking.
							notificationManager.notify(R.string.app_name,
									notification);

							break;
						}
					}
				}

			} catch (Exception e) {
				// Any failure is printed and swallowed, so onStop does not throw from this block.
				e.printStackTrace();
			}
		}

	}

	/**
	 * 检查网络连接，不可用时弹出提示
	 */
	public final void checkNetwork() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = manager.getActiveNetworkInfo();
		// A null NetworkInfo means there is no active network; either case shows the alert, once
		// per call.
		if ((info == null) || (!info.isAvailable())) {
			new AlertDialog.Builder(this.activity).setTitle("提示信息!").setMessage(
					"网络数据获取异常，请检查网络连接是否正常！").setPositiveButton("确定",
					new DialogConfirmListener(this)).create().show();
		}
	}

	public final void closeWithAnimation() {
		this.activity.finish();
		// overridePendingTransition has to follow finish directly to apply to this exit.
		this.overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
		// Closing also resets the global AppConstants.debugMode flag.
		AppConstants.debugMode = false;
	}

	public final void hideProgress() {
		// Unlike dismissProgress, this checks isShowing before dismissing.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}
}
