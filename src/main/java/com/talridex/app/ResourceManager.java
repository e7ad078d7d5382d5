/*
 * Copies the app's bundled assets into a work directory, but only when the APK file's modification
 * time differs from the value saved in the "settings.pref" shared preferences. The constructor
 * resolves the work directory and restricts its permissions. doCopyAssets is the entry point: it
 * calls isApkFileChanged, which caches the current time, then copies through either the internal
 * or the SD-card routine, and finally saves the cached time. A failure anywhere in the copy skips
 * the save, so the copy is attempted again on the next run.
 */
package com.talridex.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;
import android.widget.Toast;

import com.talridex.activity.BaseActivity;
import com.talridex.activity.LaunchActivity;
import com.talridex.base.BaseUtils;
import com.talridex.device.DeviceInfo;
import com.talridex.io.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public final class ResourceManager {
    /**
     * Size in bytes of the chunk used by doCopyAssetFile when streaming an asset to a file.
     */
    public static final int BUFFER_LEN = 2048;
    private static final String PREF_SETTING_FILE_NAME = "settings.pref";
    /**
     * Preference key holding the APK's last-modified time, in milliseconds, as a decimal string.
     */
    private static final String APK_LASTMODIFIED_TIME ="apk_lastmodified_time";
    // assets根目录下的静态资源
    private static final String[] BASE_ASSETS = { "config.xml", "res.data" };
    // assets中额外拷贝的文件列表 (与apk同时发行的文件)
    private static final String[] APP_ASSETS = { "updater.xwpk", "startapp.xwpk"};
    // assets中需解压缩的文件
    private static final String[] OPTIONAL_ASSETS_DECOMPRESS = { "defaultworkspace.zip" };
    /**
     * When present in assets, the work directory's TempFile folder is deleted before unzipping.
     */
    private static final String WORKSPACE_ZIP_NAME = "defaultworkspace.zip";
    /** 临时文件夹 */
    private static final String TEMP_FILE_FOLDER_NAME = "TempFile";
    // 默认数据目录
    private String defaultWorkDir;
    private BaseActivity activity;
    /**
     * Cached by isApkFileChanged and written by saveLaseModifiedTime; it stays null until the
     * check has run.
     */
    private String lastModifiedTime;

    public ResourceManager(BaseActivity activity) {
        this.activity = activity;
        this.defaultWorkDir = DeviceInfo.getWorkDirPaths(activity);
        try{
            // Limits the work directory to owner-only access (mode 700); a failure is only
            // printed.
            Runtime.getRuntime().exec("chmod 700 " + defaultWorkDir);
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The asset name is appended to dir directly, so dir must already end with a separator. A
     * missing directory is created, or an IOException is thrown.
     */
    private void copyAssetFileTo(String assetName, String dir) throws IOException {
        File dirs = new File(dir);
        if (!dirs.exists()) {
            if (!FileUtils.mkdirs(dirs.getAbsolutePath())) {
                throw new IOException("Cannot create directory: " + dirs.getAbsolutePath());
            }
        }
        try{
            Runtime.getRuntime().exec("chmod 700 " + defaultWorkDir);
        } catch(IOException e) {
            e.printStackTrace();
        }
        File file = new File(dir + assetName);
        // An existing file is reused and its contents are overwritten by the copy.
        if (file.exists() || file.createNewFile()) {
            FileOutputStream fos = new FileOutputStream(file);
            doCopyAssetFile(assetName, fos);
        }
    }

    /**
     * Steps run in this order: clear TempFile, unzip the workspace archive, copy the required base
     * assets, then copy the optional app assets.
     */
    private void copyAssetFiles(boolean needCopyAppAssets) throws IOException {
        // 获取Assets目录下的文件列表
        AssetManager assetManager = activity.getAssets();
        // Lists only the top level of assets, so each name check is against root entries.
        List<String> assetList = Arrays.asList(assetManager.list(""));
        // 默认工作区zip文件存在时，删除工作目录下的临时文件夹
        if (assetList.contains(WORKSPACE_ZIP_NAME)) {
            File tmpFileDir = new File(defaultWorkDir, TEMP_FILE_FOLDER_NAME);
            if(tmpFileDir.exists()){
                FileUtils.deleteFileRecursively(tmpFileDir);
            }
        }

        // 解压assets下需解压缩的文件
        for (String assetName : OPTIONAL_ASSETS_DECOMPRESS) {
            if (assetList.contains(assetName)) {
                decompressAssetFile(assetName, defaultWorkDir);
            }
        }
        // 拷贝基础Asset文件
        for (String assetName : BASE_ASSETS) {
            // Missing base assets are logged and skipped, not treated as errors.
            if (!assetList.contains(assetName)) {
                Log.e("xface", "Assets file: " + assetName + " does not exist!");
                continue;
            }
            copyAssetFileTo(assetName, defaultWorkDir);
        }

        // 拷贝与APK同时发行的Asset文件(比如更新包和wrapApp启动包)
        if (needCopyAppAssets) {
            // Missing app assets are skipped silently.
            for (String assetName : APP_ASSETS) {
                if (!assetList.contains(assetName)) {
                    continue;
                }
                copyAssetFileTo(assetName, defaultWorkDir);
            }
        }
    }

    /**
     * Identical to copyAssetFiles except for the final step.
     */
    private void copyAssetFilesToSDCard(boolean needCopyAppAssets) throws IOException {
        // 获取Assets目录下的文件列表
        AssetManager assetManager = activity.getAssets();
        List<String> assetList = Arrays.asList(assetManager.list(""));
        // 默认工作区zip文件存在时，删除工作目录下的临时文件夹
        if (assetList.contains(WORKSPACE_ZIP_NAME)) {
            File tmpFileDir = new File(defaultWorkDir, TEMP_FILE_FOLDER_NAME);
            if(tmpFileDir.exists()){
                FileUtils.deleteFileRecursively(tmpFileDir);
            }
        }

        // 解压assets下需解压缩的文件
        for (String assetName : OPTIONAL_ASSETS_DECOMPRESS) {
            if (assetList.contains(assetName)) {
                decompressAssetFile(assetName, defaultWorkDir);
            }
        }
        // 拷贝基础Asset文件
        for (String assetName : BASE_ASSETS) {
            if (!assetList.contains(assetName)) {
                Log.e("xface", "Assets file: " + assetName + " does not exist!");
                continue;
            }
            copyAssetFileTo(assetName, defaultWorkDir);
        }

        // 拷贝与APK同时发行的Asset文件(比如更新包和wrapApp启动包)
        if (needCopyAppAssets) {
            for (String assetName : APP_ASSETS) {
                if (!assetList.contains(assetName)) {
                    continue;
                }
                copyAssetFileTo(assetName, defaultWorkDir);
            }
        }
        // Writes the version file that LaunchActivity compares with the installed version to
        // decide whether to wipe the SD workspace.
        savaVersionName(defaultWorkDir+"versionName.txt");

    }


    /**
     * Unzips the asset stream into dir through ZipUtils.
     */
    private void decompressAssetFile(String assetFile, String dir) throws IOException {
        File tmpDir = new File(dir);
        AssetManager am = activity.getAssets();
        InputStream is = am.open(assetFile);
        ZipUtils.decompress(is, tmpDir);
        is.close();
    }

    /**
     * Streams the asset in chunks of up to BUFFER_LEN bytes until read returns -1.
     */
    private void doCopyAssetFile(String assetFile, FileOutputStream fos) throws IOException {
        AssetManager am = activity.getAssets();
        InputStream is = am.open(assetFile);
        byte[] buffer = new byte[BUFFER_LEN];
        int count = 0;
        while ((count = is.read(buffer)) != -1) {
            fos.write(buffer, 0, count);
        }
        is.close();
    }

    /**
     * 获取数据目录
     *
     * @return
     */
    public final String getPreferencDir() {
        return defaultWorkDir;
    }

    public final boolean isApkFileChanged() {
        File file;
        String path;
        path = activity.getPackageResourcePath();
        file = new File(path);
        // File.lastModified gives milliseconds since the epoch, stored as a string.
        lastModifiedTime = Long.toString(file.lastModified());
        String savedTime = getLastModifiedTime();
        // With no saved value the comparison is against "". For example "12345" differs from "",
        // so the first run always counts as changed.
        return !(lastModifiedTime.equals(savedTime));
    }

    private String getLastModifiedTime(){
        SharedPreferences settings = activity.getSharedPreferences(PREF_SETTING_FILE_NAME,
                Context.MODE_PRIVATE);
        return settings.getString(APK_LASTMODIFIED_TIME,"");
    }

    /**
     * Does nothing unless isApkFileChanged has run on this instance and cached a time.
     */
    private void saveLaseModifiedTime() {
        if (lastModifiedTime != null) {
            SharedPreferences settings = activity.getSharedPreferences(PREF_SETTING_FILE_NAME,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(APK_LASTMODIFIED_TIME, lastModifiedTime);
            editor.commit();
        }
    }

    /**
     * 如果apk文件更新了，就拷贝assets文件夹中的文件到工作目录下
     */
    public final void doCopyAssets(boolean needCopyAppAssets){
        try {
            // Copying happens only on a changed APK; LaunchActivity.isInstallSDcard picks the SD
            // variant, which also writes versionName.txt.
            if(isApkFileChanged()) {
                if (!LaunchActivity.isInstallSDcard) {
                    copyAssetFiles(needCopyAppAssets);
                } else {
                    copyAssetFilesToSDCard(needCopyAppAssets);
                }
                // Reached only if copying did not throw, so a failed copy leaves the old time and
                // is retried.
                saveLaseModifiedTime();
            }
        }catch (Exception e) {
            // Any exception is logged, printed and shown as a long toast instead of being thrown.
            BaseUtils.log("Copy assets file " + e.toString());
            e.printStackTrace();
            Toast.makeText(activity, "Copy assets file " + e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Creates the file if needed, then overwrites it with the current app version name.
     */
    public final void savaVersionName(String path) {
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(path);
            // Encoded with the platform default charset; readVersionName decodes the file as
            // UTF-8.
            byte[] buffer = LaunchActivity.getAppVersionName().getBytes();
            try {
                out.write(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
