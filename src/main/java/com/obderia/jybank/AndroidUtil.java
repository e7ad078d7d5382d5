/*
 * Reads the phone's device identifier from the telephony service and returns an empty string
 * instead of null when none is reported.
 */
package com.obderia.jybank;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class AndroidUtil {

	private static String TAG = "AndroidUtil";

	public static String getDeviceId(Context context) {
		String imei = "";
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm.getDeviceId() != null) {
			imei = tm.getDeviceId();
		}
		return imei;
	}
}
