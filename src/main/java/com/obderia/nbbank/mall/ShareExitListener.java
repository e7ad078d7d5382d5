package com.obderia.nbbank.mall;

import android.content.DialogInterface;

final class ShareExitListener implements DialogInterface.OnClickListener {
    final ShareActivity activity;

    ShareExitListener(ShareActivity paramMallActivity) {
        activity = paramMallActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        activity.exitApp();
    }
}
