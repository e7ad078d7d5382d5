/*
 * Button callback that only dismisses the dialog it belongs to; the tax watcher uses it for the
 * confirm button of its warning.
 */
package com.obderia.jybank;

import android.content.DialogInterface;

final class AlertDismissListener implements DialogInterface.OnClickListener
{
  final IncomeTaxTextWatcher watcher;

  AlertDismissListener(IncomeTaxTextWatcher watcher)
  {
    this.watcher = watcher;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
