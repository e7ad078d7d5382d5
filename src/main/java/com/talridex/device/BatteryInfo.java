/*
 * Keeps battery state in static fields: a cached charge level, a charge state, an external-power
 * flag and three notification ids that are set and read through plain accessors. getLevel is the
 * only method that reads the device, from a system file, and it refreshes the cached level on a
 * successful read.
 */
package com.talridex.device;

import com.talridex.base.BaseConstant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * <p>
 * 此类实现了电池信息的获取及管理，所有属性及方法均为静态。
 * </p>
 * 
 */
public final class BatteryInfo implements BaseConstant{
	/**
	 * Values for chargeState, which starts as STATE_DISCHARGING.
	 */
	public final static int STATE_DISCHARGING = 0;
	public final static int STATE_FULL = 1;
	public final static int STATE_CHARGING = 2;
	
	/**
	 * Sysfs file whose first line holds the battery percentage.
	 */
	private static final String CAPACITY_FILE_PATH = "/sys/class/power_supply/battery/capacity";
	
	public static int chargeState = STATE_DISCHARGING;
	
	/**
	 * Cached level, returned by getLevel whenever the file can't be read. It starts at 100 and can
	 * be overwritten by setLevel.
	 */
	private static int level = 100;
	private static boolean isExternal = false;
	/**
	 * These ids start at 0 and change only through their setters.
	 */
	private static int chargeStateChangedNotify = 0;
	private static int chargeLevelChangedNotify = 0;
	private static int lowBatteryNotify = 0;
	
	public static native void chargeStateChangedCallback(int notify,int chargeState);
	public static native void chargeLevelChangedCallback(int notify,int level);
	public static native void lowBatteryCallback(int notify,int level);
	
	public static int getChargeLevelChangedNotify() {
		return chargeLevelChangedNotify;
	}

	public static int getChargeStateChangedNotify() {
		return chargeStateChangedNotify;
	}
	/**
	 * 获取当前电池电量 
	 * @return 电池电量，最大为100
	 */
	public static int getLevel() {
		int tempLevel =0;
		FileReader fReader = null;
		BufferedReader bReader = null;
		File batteryCapacityFile = new File(CAPACITY_FILE_PATH);
		try { 
			fReader = new FileReader(batteryCapacityFile); 
			bReader = new BufferedReader(fReader); 
			// Only the first line is parsed.
			tempLevel = Integer.parseInt(bReader.readLine());
			// Only the upper bound is capped, e.g. a reading of 105 is stored as 100 while 87 is
			// kept as 87.
			if(tempLevel > 100){
				tempLevel = 100;
			}
			// Skipped on IOException, so the method then returns the previous cached value.
			level = tempLevel;
		} catch (IOException e) { 
			try {
				if (bReader != null) {
					bReader.close();
				}
				if (fReader != null) {
					fReader.close();
				}
		    } catch (IOException e1) {

		    }
		}finally {
			try {
				if (bReader != null) {
					bReader.close();
				}
				if (fReader != null) {
					fReader.close();
				}
			} catch (IOException e) {
				
			}
		}
		return level;
	}
	/**
	 * 获取机器低电量时的通知标识。
	 * @return 低电量时的通知标识
	 */
	public static int getLowBatteryNotify() {
		return lowBatteryNotify;
	}
	/**
	 * 获取当前是否使用外部电池，如果返回“true”，则表示使用外部电池供电；反之，则表示使用内置电池供电。
	 * @return 外部电池标识
	 */
	public static boolean isExternal() {
		return isExternal;
	}
	public static void setChargeLevelChangedNotify(int chargeLevelChangedNotify) {
		BatteryInfo.chargeLevelChangedNotify = chargeLevelChangedNotify;
	}
	public static void setChargeStateChangedNotify(int chargeStateChangedNotify) {
		BatteryInfo.chargeStateChangedNotify = chargeStateChangedNotify;
	}
	public static void setExternal(boolean isExternal) {
		BatteryInfo.isExternal = isExternal;
	}
	public static void setLevel(int level) {
		BatteryInfo.level = level;
	}
	public static void setLowBatteryNotify(int lowBatteryNotify) {
		BatteryInfo.lowBatteryNotify = lowBatteryNotify;
	}

	
	
}
