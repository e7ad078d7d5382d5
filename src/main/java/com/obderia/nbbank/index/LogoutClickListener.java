/*
 * Click listener that asks for logout confirmation in a dialog. Confirm hands over to
 * LogoutConfirmListener; cancel has no listener and only closes the dialog.
 */
package com.obderia.nbbank.index;

import android.app.AlertDialog;
import android.view.View;

final class LogoutClickListener implements View.OnClickListener {
    final MainMessageHandler handler;

    LogoutClickListener(MainMessageHandler handler) {
        this.handler = handler;
    }

    public final void onClick(View v) {
        new AlertDialog.Builder(this.handler.activity).setTitle("提示信息").setMessage("确认安全退出？").setPositiveButton("确认",
                new LogoutConfirmListener(this)).setNegativeButton("取消", null).show();
    }
}
