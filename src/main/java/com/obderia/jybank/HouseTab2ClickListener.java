/*
 * Tab click that sets loan type 2 and calls switchLoadType. It then selects the last entry of the
 * static cumulativeRateTable and recalculates with recalculate12.
 */
package com.obderia.jybank;

import android.view.View;

// 切换贷款类型
final class HouseTab2ClickListener implements View.OnClickListener {
  final LoadHouseActivity activity;

  HouseTab2ClickListener( LoadHouseActivity activity ) {
    super();
    this.activity = activity;
  }
  
  @Override
  public final void onClick( View v ) {
    activity.loadType = 2;
    activity.switchLoadType();
    
    // With an empty cumulativeRateTable the index passed is -1.
    activity.selectRateAt(LoadHouseActivity.cumulativeRateTable.size() - 1);
    LoadHouseActivity.recalculate12(activity);
  }
}
