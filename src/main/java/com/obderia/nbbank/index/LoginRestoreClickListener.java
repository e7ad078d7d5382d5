/*
 * Click listener set on the top-left button after logout. It reopens the menu and unlocks touch,
 * reaching the activity through the logout listener chain.
 */
package com.obderia.nbbank.index;

import android.view.View;

final class LoginRestoreClickListener implements View.OnClickListener {
    final LogoutConfirmListener parent;

    LoginRestoreClickListener(LogoutConfirmListener logoutConfirmListener) {
        this.parent = logoutConfirmListener;
    }

    public final void onClick(View v) {
        this.parent.parent.handler.activity.menuView.openMenu();
        this.parent.parent.handler.activity.menuView.touchLocked = false;
    }
}
