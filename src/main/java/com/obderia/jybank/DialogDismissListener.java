/*
 * Dialog button listener whose click dismisses the dialog, whichever button was pressed.
 */
package com.obderia.jybank;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    DialogDismissListener(AbsActivity activity) {
        this.activity = activity;
    }

    final AbsActivity activity;

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
