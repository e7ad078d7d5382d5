/*
 * Back button of the SaveScatteredActivity screen: finishes the activity held in the owner's
 * activity field on any click.
 */
package com.obderia.jybank;

import android.view.View;

final class SaveScatteredBackListener implements View.OnClickListener {
    final SaveScatteredActivity owner;

    SaveScatteredBackListener(SaveScatteredActivity saveScatteredActivity) {
        this.owner = saveScatteredActivity;
    }

    @Override
    public final void onClick(View view) {
        this.owner.activity.finish();
    }
}
