/*
 * Hosts the engine's window view and input view inside an absolute-layout container, and stores
 * the running instance in a static field so other classes and the static helpers here can reach
 * it. On creation it chooses a start path from two facts: whether the app is installed on the SD
 * card and whether a card is present. A card-installed app with no card gets a dialog that ends
 * the process. Otherwise, before starting the engine or the splash task, it finds the storage
 * roots and clears a stale SD workspace. onResume registers the system listeners, onPause
 * unregisters the receiver, and onDestroy closes the native engine.
 */
package com.talridex.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.RelativeLayout;

import com.talridex.app.ResourceManager;
import com.talridex.base.LauncherParameter;
import com.talridex.base.LooperThread;
import com.talridex.content.CustomBroadcastReceiver;
import com.talridex.device.DeviceInfo;
import com.talridex.device.OrientationManager;
import com.talridex.device.SysCameraController;
import com.talridex.graphics.BrowserGraphics;
import com.talridex.io.FileUtils;
import com.talridex.net.DataNetworkUtils;
import com.talridex.phone.CustomPhoneStateListener;
import com.talridex.task.SplashAsynctask;
import com.talridex.view.InputView;
import com.talridex.view.WindowView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.EncodingUtils;

/**
 * 启动界面,窗口界面和输入法界面容器的父类
 */
public class LaunchActivity extends BaseActivity{
    /**
     * Used as a path separator, appended so that every storage root ends with "/" before it is
     * compared or stored.
     */
    private static final String MNT_DIR_PATH = "/";
    private static final String EMMC_FOLDER_NAME = "emmc";
    /**
     * Set in onCreate; getInstance, getSDCardRoots and getAppVersionName all depend on it, so they
     * return nothing useful before onCreate has run.
     */
    private static LaunchActivity activity;
    private WindowView windowView;
    private ViewGroup viewContainer;
    private InputView inputView;
    private CustomBroadcastReceiver broadcastReceiver;

    /**
     * Read in onCreate from the launch properties and also read by ResourceManager to choose
     * between internal and SD-card asset copying.
     */
    public static boolean isInstallSDcard;
    public static String packageName = null;
    public static String jsonParameter = null;
    public static final String PACKAGE_NAME = "PackageName";
    public static final String JSON_PARAMETER = "Parameter";
    public static final String TAG_WINDOWVIEW = "WindowView";
    public static final String TAG_INPUTVIEW = "InputView";
    /**
     * Filled by getSDCardRoots in onCreate; stays null when no SD card exists.
     */
    public static String[] roots;
    public static String sdCardPath = null;

    static {
        // Loads the native library that backs closeEngine and getExternalPath; it must load before
        // either native method is called.
        System.loadLibrary("launcher");
    }

    // 关闭引擎
    public native void closeEngine();
    /**
     * Its result plus "/" is compared with the external storage root in getSDCardRoots.
     */
    public native String getExternalPath();

    /**
     * 根据标签获取对应的view
     * @param viewTag 通过LaunchActivity.TAG_WINDOWVIEW(WindowView)
     * 或者LaunchActivity.TAG_INPUTVIEW(InputView)指定
     * @return 对应的view
     */
    public View getView(final String viewTag){
        // Tag matching is exact and case-sensitive; any other tag returns null.
        if(viewTag.equals(TAG_WINDOWVIEW)) {
            return windowView;
        }else if (viewTag.equals(TAG_INPUTVIEW)) {
            return inputView;
        }
        return null;
    }
    /**
     * 获取xface主界面
     * @return
     */
    public ViewGroup getViewContainer(){
        return viewContainer;
    }

    /**
     * 初始化 WindowView和InputView， 并且启动主界面
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The three views are built before any branch, so getView and getViewContainer return
        // non-null even on the no-SD-card path.
        super.onCreate(savedInstanceState);
        windowView = new WindowView(this);
        inputView = new InputView(this);
        viewContainer = new AbsoluteLayout(this);
        setContentView(viewContainer);
        // Must be set before getSDCardRoots and ResourceManager run below, because both reach the
        // activity through getInstance.
        activity = this;
        isInstallSDcard = properties.isInstallOnSDcard();

        // The no-card case replaces the content with an empty layout and shows the exit dialog;
        // nothing else is initialized.
        if (!DeviceInfo.isSdCardExist() && isInstallSDcard) {
            // sdcard 不存在，并且安装在sdcard下
            RelativeLayout layout = new RelativeLayout(this);
            setContentView(layout);
            showDialog();
        } else {

            roots = getSDCardRoots();
            ResourceManager resourceManager = new ResourceManager(this);
            // An internal install always goes through the splash task, with no workspace version
            // or APK checks.
            if (!isInstallSDcard) {
                try {
                    BrowserGraphics.isSetView = true;
                    new SplashAsynctask(this,viewContainer).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (DeviceInfo.isSdCardExist()) {
                    sdCardPath = DeviceInfo.getWorkDirPaths(activity);
                    // A workspace left by a different app version is wiped. If versionName.txt is
                    // missing, readVersionName returns null, the comparison is unequal, and the
                    // existing folder is deleted.
                    if (isFolderExists(sdCardPath) &&
                            !getAppVersionName().equals(readVersionName(sdCardPath + "versionName.txt"))) {
                        FileUtils.deleteFileRecursively(new File(sdCardPath));
                    }
                    try {
                        // A changed APK (modification time differs from the saved one) also wipes
                        // the SD workspace.
                        if (resourceManager.isApkFileChanged() && isFolderExists(sdCardPath) ) {
                            FileUtils.deleteFileRecursively(new File(sdCardPath));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Direct start happens only when the APK is unchanged and the workspace
                        // survived both checks; a deleted or missing folder falls back to the
                        // splash task.
                        if (!resourceManager.isApkFileChanged() && isFolderExists(sdCardPath)) {
                            doInitializeForContentView();
                        } else {
                            new SplashAsynctask(this,viewContainer).execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    // 将WindowView挂载到主界面容器中
    @SuppressLint("ClickableViewAccessibility")
    public void setView() {
        // An existing parent is only logged; the view is still added below.
        if(windowView.getParent() != null){
            Log.e("xface", "parent is not null");
        }
        // Focus is requested for the window view before it is attached to the container.
        viewContainer.requestChildFocus(windowView, null);
        viewContainer.addView(windowView);
    }

    /**
     * 用来获取所有sdcard的路径
     */
    @SuppressWarnings("resource")
    public static String[] getSDCardRoots() {// 需要返回存储路径
        // Stays null, and is returned as null, when DeviceInfo reports no SD card.
        String[] result = null;
        if (DeviceInfo.isSdCardExist()) {
            // For example "/storage/emulated/0" becomes "/storage/emulated/0/", so it matches the
            // slash-terminated entries added later.
            String externalStoreRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (!externalStoreRoot.endsWith(MNT_DIR_PATH)) {
                externalStoreRoot += MNT_DIR_PATH;
            }
            ArrayList<String> rootList = new ArrayList<String>(2);
            rootList.add(externalStoreRoot);
            // When the native removable path differs from the external root, that path becomes the
            // second and last root. When they are equal, the df output is scanned for more roots.
            String removableStoreRoot = getInstance().getExternalPath() + MNT_DIR_PATH;
            if (externalStoreRoot.equals(removableStoreRoot)) { // 内置和外置存储指向同一个文件名
                BufferedReader bufReader = null;
                InputStreamReader inputReader = null;
                InputStream inputStream = null;

                try {
                    // Runs the system df command and reads its standard output line by line.
                    Process process = Runtime.getRuntime().exec("df");
                    inputStream = process.getInputStream();
                    inputReader = new InputStreamReader(inputStream);
                    bufReader = new BufferedReader(inputReader);
                    // Matches the first token of path characters, word characters and hyphens that
                    // contains "sd".
                    Pattern pt = Pattern.compile("[/\\w-]+sd[/\\w-]*");
                    Matcher m = null;
                    String lineTxt = null;

                    while (((lineTxt = bufReader.readLine()) != null)) {
                        lineTxt = lineTxt.trim();
                        m = pt.matcher(lineTxt);
                        // Duplicates are skipped by exact string match, which is why each
                        // candidate gets a trailing "/" first.
                        if (m.find() && !isRepeat(rootList, m.group() + MNT_DIR_PATH)) {
                            rootList.add(m.group() + MNT_DIR_PATH);
                        }

                        // Any line containing "/" is also handed to DeviceInfo.getPathFromDFInfo,
                        // starting at the first slash, to extract a second candidate path.
                        if (lineTxt.contains(MNT_DIR_PATH)) {
                            int indexStart = lineTxt.indexOf(MNT_DIR_PATH);
                            String sdcardPath = DeviceInfo.getPathFromDFInfo(lineTxt, indexStart);
                            if(!sdcardPath.endsWith(MNT_DIR_PATH)){
                                sdcardPath += MNT_DIR_PATH;
                            }
                            if(!isRepeat(rootList, sdcardPath) ){
                                rootList.add(sdcardPath);
                            }
                        }
                    }
                    bufReader.close();
                    inputReader.close();
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else { // 内置和外置存储指向不同的文件名
                if (!externalStoreRoot.equals(removableStoreRoot)) {
                    rootList.add(removableStoreRoot);
                }
            }
            // The external root is always first, followed by any extra roots in discovery order.
            result = new String[rootList.size()];
            rootList.toArray(result);
        }
        return result;
    }

    /**
     * 获取APP版本号
     * @return 版本号，获取失败时返回null
     */
    public static String getAppVersionName() {
        String versionName = null;
        try {
            PackageInfo packInfo = getInstance().getPackageManager().getPackageInfo(getInstance().getPackageName(), 0);
            versionName = packInfo.versionName;
            // A missing or empty version name becomes "" and a lookup failure becomes null, so
            // callers can tell the two apart.
            if (versionName == null || versionName.length() <= 0) {
                versionName = "";
            }
        } catch (Exception e) {
            versionName = null;
        }
        return versionName;
    }

    /**
     * A linear scan with equals, so "/a" and "/a/" count as different paths.
     */
    private static boolean isRepeat(ArrayList<String> list, String path){
        boolean isRepeat = false;
        for(int i = 0; i < list.size();i++){
            if(list.get(i).equals(path)){
                isRepeat = true;
                break;
            }
        }
        return isRepeat;
    }

    // 获取当前单例对象
    public static LaunchActivity getInstance(){
        return activity;
    }

    /**
     * Orientation handling is posted to the LooperThread's looper instead of running inside the
     * configuration callback.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        new Handler(LooperThread.getLooper()).post(new Runnable(){
            @Override
            public void run() {
                OrientationManager.screenOrientationChanged(LaunchActivity.this);
            }
        });
    }


    /**
     * 初始化app相对应的ResourceManager 和 app参数，进入页面加载配置参数
     */
    public void doInitializeForContentView() {
        // The preference directory passed to the engine is the work directory that ResourceManager
        // resolves.
        ResourceManager resourceManager = new ResourceManager(this);
        LauncherParameter launcherParam = windowView.getLauncherParameter();
        // 获取启动参数
        Bundle bundle = getIntent().getExtras();
        // Launch extras are optional; without them packageName and jsonParameter keep their
        // previous static values.
        if (bundle != null) {
            packageName = bundle.getString(PACKAGE_NAME);
            jsonParameter = bundle.getString(JSON_PARAMETER);
        }
        // 设置参数
        launcherParam.setNeedInitEngine(true);
        launcherParam.setEncrypted(false);
        launcherParam.setPreferenceDir(resourceManager.getPreferencDir());
        launcherParam.setUseSingleFile(properties.isUseWrapApp());
        launcherParam.setLaunchUrl(properties.getLaunchUrl());
        // 配置以及启动引擎等操作
        windowView.launcher(launcherParam.getLaunchUrl(),launcherParam.getPreferenceDir(),
                launcherParam.isNeedInitEngine(),launcherParam.isEncrypted(),launcherParam.isUseSingleFile());
    }

    /**
     * 检查文件夹是否存在
     * @param path
     * @return
     */
    private boolean isFolderExists(String path){
           // Any existing file counts, not only a directory.
           File file = new File(path);
           return file.exists();
    }

    /**
     * 读取工作区根目录下的versionName文件，获取当前版本号
     * @param path
     * @return
     */
    public static String readVersionName(String path) {
        String result = null;
        File file = new File(path);
        FileInputStream in = null;
        // A missing file returns null, which LaunchActivity treats as a version mismatch.
        if (!file.exists()) {
            return null;
        }
        try {
            in = new FileInputStream(path);
            // Sizes the buffer from available() and decodes one read as UTF-8. An exception before
            // decoding leaves the result null.
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            result = EncodingUtils.getString(buffer, "UTF-8");
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onResume() {
        // Uses the same condition as onCreate's main path, so the listeners are not registered on
        // the no-card exit path.
        if (DeviceInfo.isSdCardExist() || !isInstallSDcard) {
            broadcastReceiver = new CustomBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction("android.intent.action.BATTERY_CHANGED");
            filter.addAction("android.intent.action.BATTERY_LOW");
            registerReceiver(broadcastReceiver, filter);
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            CustomPhoneStateListener customPhoneStateListener = CustomPhoneStateListener.getInstance();
            // Registers the shared singleton listener for signal-strength updates.
            tm.listen(customPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTH);
            DataNetworkUtils.initGprsConnection(this);
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        // The field is cleared after unregistering, so a second onPause does nothing; each
        // onResume registers a new receiver.
        if(broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Shuts down the native engine before the activity is torn down.
        closeEngine();
        super.onDestroy();
    }

    /**
     * 重写onActivityResult
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 相机
        if(requestCode ==1) {
            if(resultCode == RESULT_OK){
                SysCameraController.startCallback();
            }
        }
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("SD卡不存在，程序将退出！");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Ends the whole process when the dialog is confirmed, not just this activity.
                System.exit(0);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
