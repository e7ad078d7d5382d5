/*
 * Click listener that finishes the contact screen, so any click on its bound view closes it.
 */
package com.obderia.nbbank.index;

import android.view.View;

final class ContactUsCloseListener implements View.OnClickListener {
    final ContactusActivity activity;

    ContactUsCloseListener(ContactusActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
