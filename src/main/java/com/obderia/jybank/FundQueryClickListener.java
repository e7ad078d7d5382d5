/*
 * Checks the fund code and fund name fields of MBankFundActivity and starts a FundQueryThread when
 * they pass. The raw text is stored on the activity before any check, and the thread later reads
 * those same fields to build its request.
 */
package com.obderia.jybank;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.brinevik.jybank.R;

import org.apache.commons.lang.StringUtils;

// 查询基金信息场景
final class FundQueryClickListener implements View.OnClickListener {
  final MBankFundActivity activity;
  
  FundQueryClickListener( MBankFundActivity activity ) {
    super();
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    activity.firstInput = (EditText) activity.findViewById( R.id.fundCode );
    activity.secondInput = (EditText) activity.findViewById( R.id.fundName );
    
    activity.fundCode = activity.firstInput.getText().toString();
    activity.fundName = activity.secondInput.getText().toString();
    
    // isBlank treats whitespace-only text as empty, so at least one field must hold real text.
    if ( StringUtils.isBlank( activity.fundCode ) && StringUtils.isBlank( activity.fundName ) ) {
      DialogUtil.showMessage( (Context) activity.activity, "基金代码和基金名称至少选填一项!" );
    }
    else if ( !activity.fundCode.matches( "[A-Za-z0-9]{0,6}" ) ) {
      DialogUtil.showMessage( (Context) activity.activity, "请输入1-6位数字和字母!" );
    }
    else if ( !activity.fundName.matches( "[一-龥0-9A-Za-z]{0,20}" ) ) {
      DialogUtil.showMessage( (Context) activity.activity, "只能输入0-20位汉字、字母加数字!" );
    }
    else {
      FundQueryThread thread = new FundQueryThread( activity );
      thread.start();

      // The inputs are cleared only after the thread starts, and the thread uses the copies in
      // fundCode and fundName, not the text fields.
      activity.firstInput.setText("");
      activity.secondInput.setText("");
    }
  }
}
