/*
 * Closes the SafeActivity screen on any click by finishing it; the clicked view is not checked.
 */
package com.obderia.jybank;

import android.view.View;

final class SafeCloseListener implements View.OnClickListener {
    final SafeActivity owner;

    SafeCloseListener(SafeActivity safeActivity) {
        this.owner = safeActivity;
    }

    @Override
    public void onClick(View v) {
        this.owner.finish();
    }
}
