package com.obderia.base;

import android.content.Context;

public final class DeviceUtil {
	public static String getDeviceId(Context context) {
		return DeviceInfo.getDeviceId(context);
	}
}
