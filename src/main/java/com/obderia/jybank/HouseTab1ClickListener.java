/*
 * Tab click that sets loan type 1 and calls switchLoadType. It then selects the last entry of the
 * static rateTable and recalculates with recalculate12.
 */
package com.obderia.jybank;

import android.view.View;

// 切换贷款类型
final class HouseTab1ClickListener implements View.OnClickListener {
    final LoadHouseActivity activity;

    HouseTab1ClickListener( LoadHouseActivity activity ) {
      super();
      this.activity = activity;
    }
    
	@Override
	public final void onClick( View v ) {
        activity.loadType = 1;
        activity.switchLoadType();
        
        // With an empty rateTable the index passed is -1.
        activity.selectRateAt(LoadHouseActivity.rateTable.size() - 1);
        LoadHouseActivity.recalculate12(activity);
	}
}
