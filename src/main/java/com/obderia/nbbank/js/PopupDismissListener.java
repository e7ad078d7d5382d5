/*
 * Popup dismiss listener whose callback is empty, so dismissing the keypad popup triggers nothing
 * here.
 */
package com.obderia.nbbank.js;

import android.widget.PopupWindow;

final class PopupDismissListener implements android.widget.PopupWindow.OnDismissListener {
    final RandomKeypad keypad;

    PopupDismissListener(RandomKeypad keypad) {
        this.keypad = keypad;
    }

    public final void onDismiss() {
    }
}
