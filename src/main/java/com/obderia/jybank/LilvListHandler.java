/*
 * Main-thread handler for LilvRateLoadTask's results. Message 1 rebuilds the static rateList from
 * the activity's rateIndexes and rateNames and binds it to the list view. Message 2 shows a short
 * failure toast, and other codes are ignored.
 */
package com.obderia.jybank;

import android.os.Handler;
import android.os.Message;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.brinevik.jybank.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class LilvListHandler extends Handler {
  final LoadLilvListActivity activity;
  
  LilvListHandler( LoadLilvListActivity activity ) {
    super();
    this.activity = activity;
  }
  
  @Override
  public final void handleMessage( Message msg ) {
    switch ( msg.what ) {
    case 1: // 显示列表
      LoadLilvListActivity.rateList = new ArrayList<Map<String,Object>>();   

      // rate_name和rate_index依次对应txtRateName和txtRatelilv
      for ( int i = 0; i < activity.rateIndexes.size(); i++ ) {
        Map<String,Object> item = new HashMap<String,Object>();
        item.put( "rate_index", activity.rateIndexes.get(i) );
        item.put( "rate_name", activity.rateNames.get(i) );
        LoadLilvListActivity.rateList.add( item );
        
        // A new adapter is built and set on each pass, so the one set last holds every row; with
        // no entries, no adapter is set.
        SimpleAdapter listViewAdapter = new SimpleAdapter(
            activity.activity, 
            LoadLilvListActivity.rateList,
            R.layout.load_chuxulilv_list_item,
            new String[] { "rate_name", "rate_index" }, 
            new int[] { R.id.txtRateName, R.id.txtRatelilv }
        );
        
        activity.listView.setAdapter(listViewAdapter);
      }
      break;
      
    case 2: // 显示错误信息
      Toast.makeText( activity.activity, "利率查询失败", Toast.LENGTH_SHORT ).show();
      break;
      
    }
  }
}
