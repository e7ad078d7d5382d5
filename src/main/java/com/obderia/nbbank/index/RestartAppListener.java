package com.obderia.nbbank.index;

import android.content.DialogInterface;
import android.content.Intent;

final class RestartAppListener implements DialogInterface.OnClickListener {
    final IndexActivity activity;

    RestartAppListener(IndexActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent newIntent = new Intent(NewIndexActivity.className);
        // Limits the implicit className intent to this app's package. finish() then removes
        // this screen from the back stack.
        newIntent.setPackage(this.activity.getPackageName());
        this.activity.startActivity(newIntent);
        this.activity.finish();
    }
}
