/*
 * Click handler that calls finish on the activity held in the activity field of the given
 * LoadRepayDetailListActivity.
 */
package com.obderia.jybank;

import android.view.View;

final class RepayDetailBackListener implements View.OnClickListener {
  final LoadRepayDetailListActivity activity;

  RepayDetailBackListener( LoadRepayDetailListActivity activity ) {
    super();
    this.activity = activity;
  }
  
  @Override
  public final void onClick( View v ) {
    activity.activity.finish();
  }
}
