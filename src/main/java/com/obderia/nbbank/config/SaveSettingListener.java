/*
 * Save-button handler for SettingActivity's main server group. It trims and commits the IP, port,
 * server name and SSL values, copies them into AppConfig and rebuilds AppConfig.baseUrl. It then
 * records the setting in SETTING_HIS_LIST and shows a confirmation dialog, leaving the user on the
 * settings screen.
 */
package com.obderia.nbbank.config;

import android.app.AlertDialog;
import android.view.View;

import com.obderia.base.AppConfig;
import com.obderia.base.StringUtils2;

final class SaveSettingListener implements View.OnClickListener {
    final SettingActivity activity;

    SaveSettingListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.prefs.edit().putString("SETTING_IP", activity.ipInput.getText().toString().trim()).commit();
        activity.prefs.edit().putString("SETTING_PORT", activity.portInput.getText().toString().trim()).commit();
        activity.prefs.edit().putString("SETTING_SERVERNAME", activity.serverNameInput.getText().toString().trim())
                .commit();
        activity.prefs.edit().putBoolean("SETTING_SSL", activity.sslCheckBox.isChecked()).commit();

        // Values are read back from prefs, so AppConfig receives the trimmed text; an empty field
        // gives an empty string.
        AppConfig.hostProd = activity.prefs.getString("SETTING_IP", "");
        AppConfig.httpPort = activity.prefs.getString("SETTING_PORT", "");
        AppConfig.appName = activity.prefs.getString("SETTING_SERVERNAME", "");
        boolean sslSetting = activity.prefs.getBoolean("SETTING_SSL", false);
        if (sslSetting) {
            AppConfig.httpScheme = "https://";
        } else {
            AppConfig.httpScheme = "http://";
        }

        AppConfig.baseUrl = AppConfig.httpScheme + AppConfig.hostProd + ":" + AppConfig.httpPort + "/"
                + AppConfig.appName + "/";

        String history = activity.prefs.getString("SETTING_HIS_LIST", "");
        String setting = AppConfig.hostProd + "#" + AppConfig.httpPort + "#" + AppConfig.appName;
        // History grows by ';'-joined "ip#port#name" entries; text already found anywhere in it is
        // not added again.
        if (!StringUtils2.isEmpty(history)) {
            if (history.indexOf(setting) < 0) {
                history = history + ";" + setting;
            }
        } else {
            history = setting;
        }
        activity.prefs.edit().putString("SETTING_HIS_LIST", history.trim()).commit();

        AlertDialog.Builder exitDialog = new AlertDialog.Builder(activity).setTitle("提示").setMessage("设置已保存")
                .setPositiveButton("确认", new SettingDialogDismissListener(activity));
        exitDialog.show();
    }
}
