/*
 * Watches the second rate input of LoadHouseActivity after each edit. With selectedRate3Buzz at 0,
 * rateValue3Buzz is formatted and resized and recalculate3Buzz runs at once. Otherwise message 2
 * goes to the activity's handler after inputDelay milliseconds.
 */
package com.obderia.jybank;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

// 第二个利率输入框的监听
final class HouseSecondFieldWatcher implements TextWatcher {
  final LoadHouseActivity activity;

  HouseSecondFieldWatcher( LoadHouseActivity activity ) {
    super();
    this.activity = activity;
  }
  
  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    // 不处理
  }
  
  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // 不处理
  }
  
  @Override
  public final void afterTextChanged(Editable s) {
    if ( activity.selectedRate3Buzz == 0 ) {
      BankUtils.formatRateInput( activity.rateValue3Buzz );
      BankUtils.adjustTextSize( activity.rateValue3Buzz, false );
      LoadHouseActivity.recalculate3Buzz(activity);
    }
    else {
      // 延迟交给handler处理
      Message msg = new Message();
      msg.what = 2;
      activity.handler.sendMessageDelayed( msg, activity.inputDelay );
    }
  }
}
