/*
 * Click handler for loading more fund results. It shows the progress bar, hides the load-more
 * button and schedules a QueryResultRefreshTask on the activity's handler.
 */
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
    activity.progressBar.setVisibility( View.VISIBLE );
    // The reload runs 500 ms later on the handler.
    activity.loadMoreButton.setVisibility( View.GONE );
    
    // The task passes this listener along, reaches the activity through it, and restores both
    // views after calling loadMore.
    activity.handler.postDelayed( new QueryResultRefreshTask( this ), 500 );
  }
}
