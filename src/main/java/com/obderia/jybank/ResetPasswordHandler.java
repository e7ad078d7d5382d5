/*
 * Handler that the reset task signals when the server does not accept the reset; any message shows
 * a dialog with the activity's pwdTitle, which the task sets before sending.
 */
package com.obderia.jybank;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

final class ResetPasswordHandler extends Handler {
    final ResetPwdActivity owner;

    ResetPasswordHandler(ResetPwdActivity resetPwdActivity) {
        this.owner = resetPwdActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // The message's what and data are ignored; only pwdTitle decides the text.
        new AlertDialog.Builder(this.owner.activity).setTitle("提示信息").setMessage(this.owner.pwdTitle).setPositiveButton(
                "确定", new ResetDialogClickListener(this)).show();
    }
}
