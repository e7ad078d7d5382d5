package com.obderia.jybank;

import android.content.DialogInterface;

final class DialogConfirmListener implements
DialogInterface.OnClickListener {
  private final YTActivity delegate;

  DialogConfirmListener(YTActivity activity) {
    this.delegate = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();

    delegate.closeWithAnimation();
  }
}
