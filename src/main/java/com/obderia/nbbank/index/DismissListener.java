/*
 * Dialog button listener that dismisses its dialog. The stored activity is kept but is not used by
 * onClick.
 */
package com.obderia.nbbank.index;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    final NewIndexActivity activity;

    DismissListener(NewIndexActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
