/*
 * Dialog listener run when logout is confirmed. It unlocks menu touch, logs the session out and
 * turns the top-left button back into a login button.
 */
package com.obderia.nbbank.index;

import android.content.DialogInterface;

import com.obderia.base.SessionManager;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LogoutClickListener parent;

    LogoutConfirmListener(LogoutClickListener logoutClickListener) {
        this.parent = logoutClickListener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.parent.handler.activity.menuView.touchLocked = false;
        SessionManager.getInstance().logout();
        this.parent.handler.activity.topLeftButton.setText("登录");
        // Replaces the logout listener set on login success, so the next click reopens the menu.
        this.parent.handler.activity.topLeftButton.setOnClickListener(new LoginRestoreClickListener(this));
    }
}
