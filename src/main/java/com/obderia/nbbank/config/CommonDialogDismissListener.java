/*
 * Positive-button handler for the dialog SaveCommonListener shows after saving the in-bank
 * settings; it only dismisses the dialog and leaves SettingActivity open.
 */
package com.obderia.nbbank.config;

import android.content.DialogInterface;

final class CommonDialogDismissListener implements android.content.DialogInterface.OnClickListener {
    final SettingActivity activity;

    CommonDialogDismissListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
