package com.obderia.nbbank.mall;

import android.content.DialogInterface;

final class ShareCancelListener implements DialogInterface.OnClickListener {
    final ShareActivity activity;

    ShareCancelListener(ShareActivity paramMallActivity) {
        activity = paramMallActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    }
}
