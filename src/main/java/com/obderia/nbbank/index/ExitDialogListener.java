package com.obderia.nbbank.index;

import android.content.DialogInterface;

final class ExitDialogListener
  implements DialogInterface.OnClickListener
{
  final IndexActivityHandler handler;

  ExitDialogListener(IndexActivityHandler paramIndexActivityHandler)
  {
    this.handler = paramIndexActivityHandler;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    IndexActivity.exitApp();
  }
}
