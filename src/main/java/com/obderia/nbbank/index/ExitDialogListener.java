/*
 * Dialog click listener that ignores which button was pressed and always ends the whole app
 * through IndexActivity.exitApp.
 */
package com.obderia.nbbank.index;

import android.content.DialogInterface;

final class ExitDialogListener
  implements DialogInterface.OnClickListener
{
  final IndexActivityHandler handler;

  ExitDialogListener(IndexActivityHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    IndexActivity.exitApp();
  }
}
