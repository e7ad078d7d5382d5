/*
 * Positive-button handler for the dialog that SaveSettingListener and SaveAndOpenHistoryListener
 * show; it only dismisses that dialog.
 */
package com.obderia.nbbank.config;

import android.content.DialogInterface;

final class SettingDialogDismissListener implements android.content.DialogInterface.OnClickListener {
    final SettingActivity activity;

    SettingDialogDismissListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
