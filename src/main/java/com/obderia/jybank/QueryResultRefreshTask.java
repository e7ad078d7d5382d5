/*
 * Delayed task posted by QueryResultRefreshListener. It calls
 * MBankFundQueryResultActivity.loadMore, then shows the load-more button again, hides the progress
 * bar, refreshes the adapter and resizes the list.
 */
package com.obderia.jybank;

import android.view.View;

final class QueryResultRefreshTask implements Runnable {
  final QueryResultRefreshListener refreshListener;
  
  QueryResultRefreshTask( QueryResultRefreshListener refreshListener ) {
    this.refreshListener = refreshListener;
  }

  @Override
  public final void run() {
    MBankFundQueryResultActivity.loadMore( refreshListener.activity );
    
    refreshListener.activity.loadMoreButton.setVisibility(View.VISIBLE);
    refreshListener.activity.progressBar.setVisibility( View.GONE );
    refreshListener.activity.adapter.notifyDataSetChanged();
    // The height is recomputed after notifyDataSetChanged, so it measures the updated rows.
    ListViewUtil.setListViewHeightBasedOnChildren( refreshListener.activity.listView );
  }
}
