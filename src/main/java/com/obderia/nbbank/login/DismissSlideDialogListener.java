/*
 * Dialog button listener that dismisses the dialog whose button was clicked, whichever button it
 * was.
 */
package com.obderia.nbbank.login;

import android.content.DialogInterface;

final class DismissSlideDialogListener implements DialogInterface.OnClickListener {

  final SlideActivity activity;

  DismissSlideDialogListener(SlideActivity activity) {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
