/*
 * Dismisses the GuanZhuActivity's photoWindow on any click and leaves the activity itself open.
 * The clicked view is ignored.
 */
package com.obderia.nbbank.index;

import android.view.View;

final class GuanZhuDismissClickListener implements View.OnClickListener {
      final GuanZhuActivity activity;
  
      GuanZhuDismissClickListener(GuanZhuActivity activity_) {
    activity = activity_;
}
  
      @Override
      public final void onClick(View v) {
    activity.photoWindow.dismiss();
}
}
