/*
 * Dialog button handler that empties the keypad's account field and closes the dialog, so the user
 * can type the account again.
 */
package com.obderia.nbbank.js;

import android.content.DialogInterface;

final class ClearInputDialogListener implements android.content.DialogInterface.OnClickListener
{
    final PasswordFieldClickListener listener;

    ClearInputDialogListener(PasswordFieldClickListener listener)
    {
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialog, int whichButton)
    {
        listener.keypad.inputField.setText("");
        dialog.dismiss();
    }
}
