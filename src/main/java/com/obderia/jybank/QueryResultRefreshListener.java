package com.obderia.jybank;

import android.view.View;

final class QueryResultRefreshListener implements View.OnClickListener {
  final MBankFundQueryResultActivity activity;
  
  QueryResultRefreshListener( MBankFundQueryResultActivity activity ) {
    super();
    this.activity = activity;
  }
  
  @Override
  public final void onClick( View v ) {
    // 列表异步增加
    activity.progressBar.setVisibility( 0 );
    // 0 and 8 are View.VISIBLE and View.GONE; the reload runs 500 ms later on the handler.
    activity.loadMoreButton.setVisibility( 8 );
    
    activity.handler.postDelayed( new QueryResultRefreshTask( this ), 500 );
  }
}
