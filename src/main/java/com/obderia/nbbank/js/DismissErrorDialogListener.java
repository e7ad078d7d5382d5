/*
 * Closes the dialog shown when keypad confirmation cannot go ahead; onClick never reads the
 * listener it holds.
 */
package com.obderia.nbbank.js;

import android.content.DialogInterface;

final class DismissErrorDialogListener implements android.content.DialogInterface.OnClickListener
{
    final KeypadClickListener listener;
    
    DismissErrorDialogListener(KeypadClickListener listener)
    {
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
