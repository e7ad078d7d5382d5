package com.obderia.base;

import android.content.Context;
import android.os.Build;

import com.obderia.jybank.AndroidUtil;

/**
 * What the login requests tell the server about the device.
 */
public final class DeviceInfo {
	public static String getDeviceId(Context context) {
		return AndroidUtil.getDeviceId(context);
	}

	public static String getClientIdt(Context context) {
		return getDeviceId(context);
	}

	public static String getClientInfo(Context context) {
		return "Android " + Build.VERSION.RELEASE + ";" + Build.MANUFACTURER + " " + Build.MODEL;
	}

	// Captcha images are loaded at half size on small screens
	public static int getSampleSize(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels < 480 ? 2 : 1;
	}

	public static int getImageSampleSize(Context context) {
		return getSampleSize(context);
	}
}
