/*
 * Watches the first rate input of LoadHouseActivity and acts only after each edit. With
 * selectedRate12 at 0, the text is formatted and resized and the result is recalculated at once.
 * Otherwise the work is passed to the activity's handler as message 1, delayed by inputDelay
 * milliseconds.
 */
package com.obderia.jybank;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

// 第一个利率输入框的监听
final class HouseFirstFieldWatcher implements TextWatcher {
    final LoadHouseActivity activity;

    HouseFirstFieldWatcher( LoadHouseActivity activity ) {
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
	  if ( activity.selectedRate12 == 0 ) {
	    BankUtils.formatRateInput( activity.rateValue12 );
	    BankUtils.adjustTextSize( activity.rateValue12, false );
	    LoadHouseActivity.recalculate12(activity);
	  }
	  else {
	    // 延迟交给handler处理
      Message msg = new Message();
      msg.what = 1;
      activity.handler.sendMessageDelayed( msg, activity.inputDelay );
	  }
	}
}
