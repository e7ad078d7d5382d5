/*
 * Main-thread handler for FundQueryThread's replies. Message 1 copies the parsed fund lists, the
 * total count, page 1 and the search terms into the activity's intent. It then opens
 * MBankFundQueryResultActivity without a transition animation. Any other code, including 2, only
 * hides the progress indicator.
 */
package com.obderia.jybank;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

final class FundResultHandler extends Handler {
  final MBankFundActivity activity;
  
  FundResultHandler( MBankFundActivity activity ) {
    super();
    this.activity = activity;
  }
  
  @Override
  public final void handleMessage( Message msg ) {
    switch ( msg.what ) {
    case 1:
      // A null result on this path shows a notice and breaks, so the hideProgress call in default
      // is not reached.
      if ( activity.fundInfo == null ) {
        DialogUtil.showMessage( (Context) activity.activity, "没有符合查询条件的信息!" );
        break;
      }
      
      activity.intent.putStringArrayListExtra( "fundCodes", activity.fundInfo.getFundCodes() );
      activity.intent.putStringArrayListExtra( "fundNames", activity.fundInfo.getFundNames() );
      activity.intent.putStringArrayListExtra( "fundVals", activity.fundInfo.getFundValues() );
      activity.intent.putStringArrayListExtra( "fundDates", activity.fundInfo.getFundDates() );
      
      activity.intent.putExtra( "totalCount", activity.fundInfo.getTotalCount() );
      activity.intent.putExtra( "pageNo", 1 );
      // These fields still hold the terms the thread searched with: the click listener cleared the
      // text fields but not these copies.
      activity.intent.putExtra( "fundCode", activity.fundCode );
      activity.intent.putExtra( "fundName", activity.fundName );
      
      activity.intent.setClass( activity, MBankFundQueryResultActivity.class );
      
      activity.startActivity( activity.intent );
      activity.overridePendingTransition( 0, 0 );
      activity.firstInput.setText( "" );
      activity.secondInput.setText( "" );
      // 继续执行default，隐藏进度
      
    default:
      activity.hideProgress();
      break;  
    }
  }
}
