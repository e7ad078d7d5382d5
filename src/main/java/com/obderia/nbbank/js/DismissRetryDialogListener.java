/*
 * Closes the dialog shown when decrypting the saved keypad data throws; onClick never reads the
 * listener it holds.
 */
package com.obderia.nbbank.js;

import android.content.DialogInterface;

final class DismissRetryDialogListener implements android.content.DialogInterface.OnClickListener
{
    final KeypadClickListener listener;

    DismissRetryDialogListener(KeypadClickListener listener)
    {
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialog, int whichButton)
    {
        dialog.dismiss();
    }
}
