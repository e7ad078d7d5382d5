/*
 * Opens the activity registered for the IndexActivity action string when the notice screen's left
 * button is tapped.
 */
package com.obderia.nbbank.baiduyun;

import android.content.Intent;
import android.view.View;

final class OpenIndexClickListener implements View.OnClickListener {
    final CustomActivity activity;

    OpenIndexClickListener(final CustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent launchIntent = new Intent("com.obderia.nbbank.index.IndexActivity");
        // setPackage limits matching to activities of this app's own package.
        launchIntent.setPackage(activity.getPackageName());
        activity.startActivity(launchIntent);
    }
}
