package com.talridex.device;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import com.talridex.activity.LaunchActivity;
import com.talridex.base.BaseConstant;

/**
 * <p>
 * 该类实现电源管理。可设置应用的运行模式：活动模式和待机模式。
 * 活动模式：持有唤醒锁，待机时CPU保持运行；待机模式：释放唤醒锁。
 * </p>
 * 
 */
public class PowerController implements BaseConstant {
	public static PowerManager.WakeLock wakelock;
	/**
	 * <p>
	 * 设置应用运行模式
	 * </P>
	 * @param val 运行模式，1：活动模式；其他：待机模式
	 */
	public static int setActiveInStandbyMode(int val) {
		Log.d("xface","setActive" + " in standby mode");
		// Each call with 1 releases any earlier lock before creating and acquiring a new one,
		// so releaseWakeLock reaches the only lock that is held.
		if (val == 1) {
			releaseWakeLock();
			PowerManager powerManager = (PowerManager) LaunchActivity.getInstance().getSystemService(Context.POWER_SERVICE);
			wakelock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"PowerController");
			wakelock.acquire();
		} else {
			releaseWakeLock();
		}
		return 0;
	}
	
	/**
	 * <p>
	 * 释放锁
	 * </p>
	 */
	public static void releaseWakeLock() {
		// Checks isHeld first because releasing a lock that is not held throws.
		if (wakelock != null && wakelock.isHeld()) {
			wakelock.release();
		}
	}
}
