package com.obderia.base;

import android.content.Context;

/**
 * Whether this device is bound to the push service.
 */
public final class PushUtils {
	public static void setBind(Context context, boolean bound) {
		context.getSharedPreferences("push_settings", Context.MODE_PRIVATE).edit().putBoolean("bind_flag", bound).commit();
	}
}
