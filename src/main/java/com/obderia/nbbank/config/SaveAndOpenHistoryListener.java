/*
 * Title bar right-button handler on SettingActivity. It saves the main server fields to the
 * SETTING_* preferences, applies them to AppConfig, appends them to the saved history and shows a
 * confirmation dialog. It then starts SettingHisListActivity through the activity's shared Intent.
 * Apart from that last launch, its steps match SaveSettingListener.
 */
package com.obderia.nbbank.config;

import android.app.AlertDialog;
import android.view.View;

import com.obderia.base.AppConfig;
import com.obderia.base.StringUtils2;

final class SaveAndOpenHistoryListener implements View.OnClickListener {
    final SettingActivity activity;

    SaveAndOpenHistoryListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Inputs are trimmed before storing, and each key is committed on its own, so four
        // synchronous writes happen in turn.
        activity.prefs.edit().putString("SETTING_IP", activity.ipInput.getText().toString().trim()).commit();
        activity.prefs.edit().putString("SETTING_PORT", activity.portInput.getText().toString().trim()).commit();
        activity.prefs.edit().putString("SETTING_SERVERNAME", activity.serverNameInput.getText().toString().trim()).commit();
        activity.prefs.edit().putBoolean("SETTING_SSL", activity.sslCheckBox.isChecked()).commit();

        // Reading back from prefs gives AppConfig exactly the trimmed values just committed; an
        // empty field becomes an empty string.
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
        if (!StringUtils2.isEmpty(history)) {
            // indexOf is a substring test over the whole history, so an identical entry is not
            // added twice; the first save stores the setting alone, without any ';'.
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

        // The dialog belongs to SettingActivity, while the history screen starts as a separate
        // activity through an action string limited to this package.
        activity.intent.setAction("com.obderia.nbbank.config.SettingHisListActivity");
        activity.intent.setPackage(activity.getPackageName());
        activity.context.startActivity(activity.intent);
    }
}
