// Stand-in for the xface engine's class com.talridex.device.DeviceInfo (the engine is not in this project).
package com.talridex.device;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;

import com.talridex.activity.LaunchActivity;

import java.io.File;

public final class DeviceInfo {
    public static boolean isSdCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The engine's work folder, ending with "/": a folder named after the package on the SD card
     * when the app is installed there, else the app's files folder.
     */
    public static String getWorkDirPaths(Context context) {
        File dir = context.getFilesDir();
        if (LaunchActivity.isInstallSDcard && isSdCardExist()) {
            dir = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
        }
        return dir.getAbsolutePath() + "/";
    }

    /**
     * The path that starts at start in a line of "df" output, up to the next blank or ':'.
     */
    public static String getPathFromDFInfo(String line, int start) {
        return line.substring(start).split("[\\s:]")[0];
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }
}
