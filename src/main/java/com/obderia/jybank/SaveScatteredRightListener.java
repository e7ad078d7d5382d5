/*
 * Click handler for SaveScatteredActivity that calls resetForm on any click; resetForm is static,
 * so the owner is passed in explicitly.
 */
package com.obderia.jybank;

import android.view.View;

/**
 * Delegates to resetForm on the owner.
 */
final class SaveScatteredRightListener implements View.OnClickListener {
    final SaveScatteredActivity owner;

    SaveScatteredRightListener(SaveScatteredActivity saveScatteredActivity) {
        this.owner = saveScatteredActivity;
    }

    @Override
    public final void onClick(View view) {
        SaveScatteredActivity.resetForm(this.owner);
    }
}
