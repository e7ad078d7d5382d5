/*
 * Runnable with the same steps as QueryResultRefreshTask but holding the result activity directly:
 * it calls loadMore, shows the load-more button, hides the progress bar, notifies the adapter and
 * sizes the list to its children.
 */
package com.obderia.jybank;

import android.view.View;

final class QueryResultReloadTask implements Runnable {
  final MBankFundQueryResultActivity activity;
  
  QueryResultReloadTask( MBankFundQueryResultActivity activity ) {
    super();
    this.activity = activity;
  }
  
  @Override
  public final void run() {
    MBankFundQueryResultActivity.loadMore( activity );
    
    activity.loadMoreButton.setVisibility(View.VISIBLE);
    activity.progressBar.setVisibility( View.GONE );
    activity.adapter.notifyDataSetChanged();
    ListViewUtil.setListViewHeightBasedOnChildren( activity.listView );
  }
}
