/*
 * Starts a new CaptchaLoadTask for the activity on every click, whichever view was clicked.
 */
package com.obderia.nbbank.login;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

  final SlideActivity activity;

  SubmitClickListener(SlideActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    (new CaptchaLoadTask(activity)).execute(new String[0]);
  }
}
