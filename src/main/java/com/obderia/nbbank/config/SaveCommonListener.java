/*
 * Save-button handler for SettingActivity's in-bank group. It commits the four COMMON_* values
 * through activity.prefs, sets AppConfig's host and scheme from activity.commonPrefs, rebuilds
 * baseUrl, adds the setting to COMMON_HIS_LIST and shows a confirmation dialog. AppConfig's port
 * and server name keep whatever values they already held.
 */
package com.obderia.nbbank.config;

import android.app.AlertDialog;
import android.view.View;

import com.obderia.base.AppConfig;
import com.obderia.base.StringUtils2;

final class SaveCommonListener implements View.OnClickListener {
    final SettingActivity activity;

    SaveCommonListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	// Each field is trimmed and committed separately into prefs, the MB_SETTING_INFOS store.
    	activity.prefs.edit().putString("COMMON_IP", activity.commonIpInput.getText().toString().trim()).commit();
    	activity.prefs.edit().putString("COMMON_PORT", activity.commonPortInput.getText().toString().trim()).commit();
    	activity.prefs.edit().putString("COMMON_SERVERNAME", activity.commonServerNameInput.getText().toString().trim())
                .commit();
    	activity.prefs.edit().putBoolean("COMMON_SSL", activity.commonSslCheckBox.isChecked()).commit();

    	// The host and the SSL flag are read from commonPrefs, a different store from the one
    	// written just above.
    	AppConfig.hostProd = activity.commonPrefs.getString("COMMON_IP", "");
        boolean sslSetting = activity.commonPrefs.getBoolean("COMMON_SSL", false);
        if (sslSetting) {
            AppConfig.httpScheme = "https://";
        } else {
            AppConfig.httpScheme = "http://";
        }

        // Built with httpPort, which the history entry below also records.
        AppConfig.baseUrl = AppConfig.httpScheme + AppConfig.hostProd + ":" + AppConfig.httpPort + "/"
                + AppConfig.appName + "/";

        String history = activity.commonPrefs.getString("COMMON_HIS_LIST", "");
        String setting = AppConfig.hostProd + "#" + AppConfig.httpPort + "#" + AppConfig.appName;
        if (!StringUtils2.isEmpty(history)) {
            if (history.indexOf(setting) < 0) {
                history = history + ";" + setting;
            }
        } else {
            history = setting;
        }
        activity.commonPrefs.edit().putString("COMMON_HIS_LIST", history.trim()).commit();

        // CommonDialogDismissListener only closes the dialog, so the user stays on the settings
        // screen.
        AlertDialog.Builder exitDialog = new AlertDialog.Builder(activity).setTitle("提示").setMessage("设置已保存")
                .setPositiveButton("确认", new CommonDialogDismissListener(activity));
        exitDialog.show();
    }
}
