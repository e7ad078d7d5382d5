/*
 * Click handler that calls finish on the activity held in the activity field of the given
 * LoadLilvListActivity.
 */
package com.obderia.jybank;

import android.view.View;

final class LilvListBackListener implements View.OnClickListener {
    final LoadLilvListActivity activity;
    
    LilvListBackListener( LoadLilvListActivity activity ) {
      super();
      this.activity = activity;
    }
    
	@Override
	public final void onClick( View v ) {
		activity.activity.finish();
	}
}
