/*
 * Wraps PackageManager queries and system Intents in static calls: listing installed apps as
 * "label/package" strings, reading an app's icon, checking whether a package is installed, and
 * starting apps, URLs, files, installs and uninstalls. The launch-style calls return 0 on success
 * and -1 on failure. The asynchronous listing runs getApplicationList on a new thread and passes
 * the result to a native callback with the id stored by setNotify, so setNotify has to be called
 * first. The launch parameter and the package to open by scheme are read from static fields of
 * LaunchActivity.
 */
package com.talridex.device;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.talridex.activity.LaunchActivity;
import com.talridex.base.BaseConstant;
import com.talridex.graphics.SimpleBitmap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * 该类用来管理应用程序。
 * 实现功能：
 * <ol>
 * <li>获取安装应用列表</li>
 * <li>安装应用</li>
 * <li>启动本地应用</li>
 * </ol>
 * </p>
 *
 */
public final class AppManager implements BaseConstant{
	/**
	 * <p>
	 *该方法实现了获取指定包名的图标的功能
	 * </p>
	 * @param context
	 * 上下文
	 * @param packageName
	 * 包名
	 * @return
	 * 返回得到应用的图标
	 */
	public static SimpleBitmap getApplicationIcon(Context context,String packageName) {
		// Stays null when the package is unknown, in which case a short toast is shown, or when no
		// drawable comes back.
		SimpleBitmap bitmap = null;
		PackageManager pm = context.getPackageManager();
		Drawable drawable = null;
		try {
			drawable = pm.getApplicationIcon(packageName);
			if(drawable != null){
				bitmap = SimpleBitmap.createFromDrawable(drawable);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Toast.makeText(context,"unknown package！",Toast.LENGTH_SHORT).show();
		}
		return bitmap;
	}

	/**
	 * <p>
	 * 获取应用列表
	 * </p>
	 * @param context
	 * 上下文
	 * @return
	 * 返回应用列表
	 */
	public static String[] getApplicationList(Context context) {
		final PackageManager packageManager = context.getPackageManager();
		// GET_ACTIVITIES fills PackageInfo.activities, which the loop uses to skip packages that
		// declare no activities.
		final List<PackageInfo> appList = packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES);
		final ArrayList<String> appInfoList = new ArrayList<String>(appList.size());
		for (final PackageInfo packageInfo:appList) {
			final ActivityInfo[] acInfo = packageInfo.activities;
			if (acInfo != null) {
				final String packageName = packageInfo.packageName;
				final CharSequence name = packageManager.getApplicationLabel(packageInfo.applicationInfo);
				// Each entry joins the visible label and the package name with a slash, e.g.
				// "Notes/org.sample.notes".
				appInfoList.add(name + "/" + packageName);
			}
		}
		// The order of entries follows the order returned by getInstalledPackages.
		return appInfoList.toArray(new String[appInfoList.size()]);
	}

	/**
	 * <p>
	 * 异步执行获取应用列表的方法，整个获取应用列表方法是在一个线程内执行。
	 * </p>
	 * @param context
	 * 上下文
	 */
	public static void getApplicationListAsync(final Context context) {
		// The callback runs on this worker thread, and appManagerNotify is read when the list is
		// ready, not when the thread starts.
		new Thread(){
			@Override
			public final void run() {
				String[] appList = getApplicationList(context);
				getAppInfosCompletedCallback(appManagerNotify,appList);
			}
		}.start();
	}
	/**
	 * <p>
	 * 返回应用程序启动参数
	 * </P>
	 * @return 应用程序启动参数json格式的字符串
	 */
	public static String getLaunchParam(){
		// A missing parameter is replaced by "error" and written back, so every later caller also
		// gets "error".
		if(LaunchActivity.jsonParameter == null){
			LaunchActivity.jsonParameter =  "error";
		}
		return LaunchActivity.jsonParameter;
	}
	
	/**
	 * <p>
	 * 安装应用
	 * </P>
	 * @param context
	 * 上下文
	 * @param apkPath
	 * 需要安装的apk路径
	 */
	 public static void installApp(Context context,String apkPath){
		 // A null path does nothing. Otherwise the path gets a "file:" prefix, e.g.
		 // "/sdcard/a.apk" becomes "file:/sdcard/a.apk". FLAG_ACTIVITY_NEW_TASK lets the call work
		 // from a context that is not an Activity.
		 if(apkPath!=null){
		       Intent intent = new Intent(Intent.ACTION_VIEW);
		       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		       String type = "application/vnd.android.package-archive";
		       intent.setDataAndType(Uri.parse("file:"+apkPath),type);
		       context.startActivity(intent);
		  }
	 }
	 /**
	  * Returns true only when the package lookup succeeds, and false for null, empty or unknown
	  * names. GET_UNINSTALLED_PACKAGES also matches packages that were removed but still have
	  * their data kept.
	  */
	 public static boolean isAppInstalled(Context context, String packageName)
				{
					boolean result = false;
					if(packageName == null || "".equals(packageName)) 
					{
						return result;
					}
					
					try
					{
						context.getPackageManager().getApplicationInfo(packageName,PackageManager.GET_UNINSTALLED_PACKAGES);
						result = true;

					}catch(PackageManager.NameNotFoundException e)
					{
					}
					
					return result;

				}
	 /**
	  * <p>
	  * 启动本地应用程序
	  * </p>
	  * @param context
	  * 上下文
	  * @param packageName
	  * 包名
	  * @param params
	  * 参数
	  * @return
	  * 启动成功返回0，失败返回-1
	  */
	 public static int launchApp( Context context,String packageName,String params){    
	     // Stays -1 for a null or unknown package, or when the package has no MAIN activity.
	     int result = -1;
	     if(packageName == null){
	    	 return result;
	     }
	     PackageManager pm = context.getPackageManager();
	     PackageInfo pi;
	     try {
			pi = pm.getPackageInfo(packageName, 0);
			// The query uses ACTION_MAIN limited to this package and sets no category, so any MAIN
			// activity matches and the first result is the one started.
			Intent intent = new Intent(Intent.ACTION_MAIN,null);
			intent.setPackage(pi.packageName);
			List<ResolveInfo> apps= context.getPackageManager().queryIntentActivities(intent, 0);
			if (apps == null) {
				return result;
			}
			Iterator<ResolveInfo> it = apps.iterator();
			if (!it.hasNext()) {
				return result;
			}
		    ResolveInfo ri = it.next();
			if(ri != null ) { 
				String className = ri.activityInfo.name;
				Intent launchIntent = new Intent(Intent.ACTION_MAIN);
				launchIntent.setComponent(new ComponentName(packageName, className));
				context.startActivity(launchIntent); 
			} 	            	
			// Reached once the query has returned at least one entry.
			result =0;
		 }catch (PackageManager.NameNotFoundException e) {
			          
		 }
	     return result;
	 }
	 
	 /**
	  * <p>
	  * 启动浏览器
	  * </p>
	  * @param context
	  * 上下文
	  * @param url
	  * url地址
	  * @return
	  * 启动成功返回0，失败返回-1。
	  */
	 public static int launchBrowser(Context context, String url) {
		 int result = -1;
		 Uri uri = Uri.parse(url);
		 if(uri.getScheme()==null){
			 return result;
		 }
	     try{
	         // When no app handles the URI, ActivityNotFoundException is logged and -1 is
	         // returned.
	         context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	         result =0;
	     }catch(ActivityNotFoundException e){
	         Log.i("xface", e.toString());
	     }
	     return result;
	 }
	 
	 /**
	  * Receivers have to register for the action string held in ACTION_LAUNCH_APP and read the
	  * text under the MESSAGE_LAUNCH extra key.
	  */
	 public static void notifyParent(String message){
		 Intent intent = new Intent(ACTION_LAUNCH_APP);
		 intent.putExtra(MESSAGE_LAUNCH, message);
		 LaunchActivity app = LaunchActivity.getInstance();
		 app.sendBroadcast(intent);        
	 
	 }
	 /**
	  * 外部程序通过schem方式启动应用程序，使用该函数启动所安装的归一程序
	  */
    public static void openAppByScheme(){
    	// Does nothing until LaunchActivity.packageName is set, and the result of launchApp is
    	// discarded.
    	if(LaunchActivity.packageName != null){
    		LaunchActivity app = LaunchActivity.getInstance();
    		launchApp(app,LaunchActivity.packageName,null);
    	}
    	
    }
	 /**
	  * <p>
	  * 卸载指定包名的app
	  * </p>
	  * @param context
	  * 上下文
	  * @param packageName
	  * 包名
	  */
	 public static void uninstallApp(Context context,String packageName){
		 if(packageName!=null){
			 // Builds a URI such as "package:org.sample.notes", which opens the system uninstall
			 // prompt. A null name is skipped.
			 Uri uri = Uri.parse("package:" + packageName);
			 Intent uninstall_intent = new Intent(Intent.ACTION_DELETE, uri);
			 context.startActivity(uninstall_intent);
		 }
	}
	 
	/**
	 * Receives the id stored by setNotify together with the list built by getApplicationList.
	 */
	static native void getAppInfosCompletedCallback(int notify,
			String[] appList);
	
	public static void setNotify(int notify) {
		appManagerNotify = notify;
	}

	/**
	 * AppManager类标识
	 */
	static int appManagerNotify;
	/**
	 * 启动消息标识
	 */
    private static final String ACTION_LAUNCH_APP = "action_lauch_app";
    /**
     * 消息名
     */
    private static final String MESSAGE_LAUNCH = "message";

	/**
	 * <p>
	 * 根据文件路径，用相应的应用程序打开该文件。
	 * </p>
	 * @param context
	 * 上下文
	 * @param filePath
	 * 文件路径
	 * @return
	 * 启动成功返回0，失败返回-1。
	 */
	public static int startDocument(Context context, String filePath) {
		int result = -1;
		Intent intent = new Intent(Intent.ACTION_VIEW); 
		filePath = "file://" + filePath;
		// 取得文件的后缀名:
		String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
		// 取得MimeTypeMap对象
		MimeTypeMap mime = MimeTypeMap.getSingleton();
		String type = mime.getMimeTypeFromExtension(extension);
		// 根据不同的文件类型进行type的转换
		if(type == null){
			// Fallback for extensions that the MIME map does not know: html and htm map to
			// text/html, and txt, TXT and xml map to text/plain. Any other extension returns -1
			// without starting anything.
			if(extension.equals("html") || extension.equals("htm")){
				type = "text/html";
			}else if(extension.equals("txt")||extension.equals("TXT") 
					|| extension.equals("xml")){
				type = "text/plain";
			}else {
				return result;
			}
		}
		intent.setDataAndType(Uri.parse(filePath), type);
		try{
			context.startActivity(intent);
			// Set only when an activity accepted the Intent. ActivityNotFoundException is logged
			// and leaves -1.
			result = 0;
		}catch(ActivityNotFoundException e){ 
			Log.i("xface", e.toString());
		}
		return result;
	}

}
