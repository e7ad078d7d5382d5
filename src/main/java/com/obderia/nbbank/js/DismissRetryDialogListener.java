package com.obderia.nbbank.js;

import android.content.DialogInterface;

final class DismissRetryDialogListener implements android.content.DialogInterface.OnClickListener
{
    final KeypadClickListener keypadclicklistener;

    DismissRetryDialogListener(KeypadClickListener keypadclicklistener)
    {
        this.keypadclicklistener = keypadclicklistener;
    }

    public final void onClick(DialogInterface dialog, int whichButton)
    {
        dialog.dismiss();
    }
}
