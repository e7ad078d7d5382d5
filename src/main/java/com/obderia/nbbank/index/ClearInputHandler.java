/*
 * Handler that empties the activity's code and password fields on every message, whatever its what
 * value or payload.
 */
package com.obderia.nbbank.index;

import android.os.Handler;
import android.os.Message;

final class ClearInputHandler extends Handler {
    final NewIndexActivity activity;

    ClearInputHandler(NewIndexActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        this.activity.accountCodeInput.setText("");
        this.activity.pwdInput.setText("");
    }
}
