/*
 * Click handler that calls finish on the activity held in the activity field of the given
 * LoadRateListActivity.
 */
package com.obderia.jybank;

import android.view.View;

// 返回
final class RateListBackListener implements View.OnClickListener {
    final LoadRateListActivity activity;

    RateListBackListener( LoadRateListActivity activity ) {
      super();
      this.activity = activity;
    }
    
	@Override
	public final void onClick( View v ) {
		activity.activity.finish();
	}
}
