/*
 * Watches the third rate input of LoadHouseActivity after each edit. With selectedRate3Coun at 0,
 * rateValue3Coun is formatted and resized and recalculate3Buzz runs at once, the same
 * recalculation the second watcher uses. Otherwise message 3 goes to the handler after inputDelay
 * milliseconds.
 */
package com.obderia.jybank;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

// 第三个利率输入框的监听
final class HouseThirdFieldWatcher implements TextWatcher {
  final LoadHouseActivity activity;

  HouseThirdFieldWatcher( LoadHouseActivity activity ) {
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
    if ( activity.selectedRate3Coun == 0 ) {
      BankUtils.formatRateInput( activity.rateValue3Coun );
      BankUtils.adjustTextSize( activity.rateValue3Coun, false );
      LoadHouseActivity.recalculate3Buzz(activity);
    }
    else { // 延迟交给handler处理
      // Each edit queues its own delayed message; none is removed here.
      Message msg = new Message();
      msg.what = 3;
      activity.handler.sendMessageDelayed( msg, activity.inputDelay );
    }
  }
}
