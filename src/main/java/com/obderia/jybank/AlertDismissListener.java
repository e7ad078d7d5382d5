package com.obderia.jybank;

import android.content.DialogInterface;

final class AlertDismissListener implements DialogInterface.OnClickListener
{
  final IncomeTaxTextWatcher watcher;

  AlertDismissListener(IncomeTaxTextWatcher paramTextWatcher)
  {
    this.watcher = paramTextWatcher;
  }

  /**
   * Only closes the warning and leaves the entered values unchanged.
   */
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
