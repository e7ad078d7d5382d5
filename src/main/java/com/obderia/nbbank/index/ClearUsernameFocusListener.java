/*
 * Focus listener that wipes the account field each time it gains focus. Losing focus leaves the
 * text as it is.
 */
package com.obderia.nbbank.index;

import android.view.View;

final class ClearUsernameFocusListener implements View.OnFocusChangeListener {
    final NewIndexActivity activity;

    ClearUsernameFocusListener(NewIndexActivity activity) {
        this.activity = activity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.accountInput.setText("");
        }
    }
}
