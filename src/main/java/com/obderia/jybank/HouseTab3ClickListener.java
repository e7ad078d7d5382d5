/*
 * Tab click that sets loan type 3 and calls switchLoadType; unlike the other two tabs, it selects
 * no rate and triggers no recalculation.
 */
package com.obderia.jybank;

import android.view.View;

// 切换贷款类型
final class HouseTab3ClickListener implements View.OnClickListener {
  final LoadHouseActivity activity;

  HouseTab3ClickListener( LoadHouseActivity activity ) {
    super();
    this.activity = activity;
  }
  
  @Override
  public final void onClick( View v ) {
    activity.loadType = 3;
    activity.switchLoadType();
  }
}
