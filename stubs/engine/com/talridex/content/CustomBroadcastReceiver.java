// Stand-in for the xface engine's class com.talridex.content.CustomBroadcastReceiver (the engine is not in this project).
package com.talridex.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.talridex.device.BatteryInfo;
import com.talridex.net.DataNetworkUtils;

/**
 * Keeps BatteryInfo and DataNetworkUtils up to date and tells the engine of battery changes.
 */
public class CustomBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (scale > 0 ? scale : 100);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            int state = status == BatteryManager.BATTERY_STATUS_FULL ? BatteryInfo.STATE_FULL
                    : status == BatteryManager.BATTERY_STATUS_CHARGING ? BatteryInfo.STATE_CHARGING
                    : BatteryInfo.STATE_DISCHARGING;
            BatteryInfo.setExternal(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
            if (state != BatteryInfo.chargeState) {
                BatteryInfo.chargeState = state;
                if (BatteryInfo.getChargeStateChangedNotify() != 0) {
                    BatteryInfo.chargeStateChangedCallback(BatteryInfo.getChargeStateChangedNotify(), state);
                }
            }
            BatteryInfo.setLevel(level);
            if (BatteryInfo.getChargeLevelChangedNotify() != 0) {
                BatteryInfo.chargeLevelChangedCallback(BatteryInfo.getChargeLevelChangedNotify(), level);
            }
        } else if (Intent.ACTION_BATTERY_LOW.equals(action)) {
            if (BatteryInfo.getLowBatteryNotify() != 0) {
                BatteryInfo.lowBatteryCallback(BatteryInfo.getLowBatteryNotify(), BatteryInfo.getLevel());
            }
        } else {
            DataNetworkUtils.openGprsConnection(context);
        }
    }
}
