/*
 * Applies page-load results on the handler's thread. Code 1 refreshes the list and keeps the view
 * near the end of the old list, 3 shows an error toast and 2 shows a fixed empty-list toast. Each
 * of these three builds a new merge adapter around dataAdapter, with a load-more row when there is
 * more to load. Any other code only dismisses the progress dialog, and every path ends by
 * dismissing it when present.
 */
package com.obderia.jybank;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import com.commonsware.cwac.merge.MergeAdapter;
import com.brinevik.jybank.R;

final class ResultHandler extends Handler
{
  final InfoListBaseActivity activity;

  ResultHandler(InfoListBaseActivity activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message msg) {
	    if (1 == msg.what)
	    {
	      // Remembers the last row before the rebuild so the selection below can return there;
	      // e.g. 21 rows give index 20 and selection 19.
	      this.activity.index= this.activity.listView.getCount() - 1;
	      this.activity.dataAdapter.notifyDataSetChanged();
	      // While loading, rows are wrapped in BankTelAdapter so phone and map clicks work over
	      // dataList; otherwise a plain MergeAdapter is used.
	      if (this.activity.loading)
	      {
	        this.activity.mergeAdapter = new BankTelAdapter(this.activity.context2, this.activity.dataList);
	      }
	      else
	      {
	        this.activity.mergeAdapter = new MergeAdapter();
	       
	      }
	      this.activity.canLoadMore();
	      this.activity.mergeAdapter.addAdapter(this.activity.dataAdapter);
	      // The load-more row is added after dataAdapter so it comes last, and only when items is
	      // non-empty.
	      if ((this.activity.items != null) && (this.activity.items.size() > 0) && (this.activity.shouldLoadMore()))
	        this.activity.addLoadMoreView();
	      this.activity.listView.setAdapter(this.activity.mergeAdapter);
	      this.activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
	      // When page is 0 the list starts at the top; otherwise it reopens one row above index.
	      if (this.activity.page > 0){
	        this.activity.listView
	          .setSelection((this.activity.index > 0) ? 
	          this.activity.index - 1 : this.activity.index);
	      }else{
	        this.activity.listView.setSelection(0);
	      }
	    }else if (3 == msg.what){
	      // Uses the load_error string unless the data carries a message; one specific server text
	      // is replaced by a region-specific wording whether or not hasMore is set.
	      String text = (String)this.activity.context2.getResources()
	        .getText(R.string.load_error);
	      Bundle data = msg.getData();
	      if (data != null)
	      {
	        String message = data.getString("message");
	        if (message != null)
	        {
	          if (this.activity.hasMore) {
	            if (message.equals("无相关数据"))
	              message = "该地区暂时无相关数据";
	          } else if (message.equals("无相关数据"))
	            message = "该地区暂时无相关数据";
	          text = message;
	        }
	      }
	      Toast.makeText(this.activity.context2, text, Toast.LENGTH_SHORT).show();
	      this.activity.dataAdapter.notifyDataSetChanged();
	      if (this.activity.loading)
	      {
	        this.activity.mergeAdapter = new BankTelAdapter(this.activity.context2, this.activity.dataList);
	      }
	      else
	      {
	        this.activity.mergeAdapter = new MergeAdapter();
	        
	      }
	      this.activity.canLoadMore();
	      this.activity.mergeAdapter.addAdapter(this.activity.dataAdapter);
	      if ((this.activity.items != null) && (this.activity.items.size() > 0) && (this.activity.shouldLoadMore()))
	        this.activity.addLoadMoreView();
	      this.activity.listView.setAdapter(this.activity.mergeAdapter);
	      this.activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
	    }else{
	      if (2 != msg.what){
	        if (this.activity.progressDialog2 != null)
	          this.activity.progressDialog2.dismiss();
	        return;
	      }
	      // Code 2 shows a fixed toast saying the favorites list is empty.
	      Toast.makeText(this.activity.context2, "收藏夹内容为空!", Toast.LENGTH_SHORT).show();
	      this.activity.dataAdapter.notifyDataSetChanged();
	      if (this.activity.loading)
	      {
	        this.activity.mergeAdapter = new BankTelAdapter(this.activity.context2, this.activity.dataList);
	      }
	      else
	      {
	        this.activity.mergeAdapter = new MergeAdapter();
	        
	      }
	      this.activity.canLoadMore();
	      this.activity.mergeAdapter.addAdapter(this.activity.dataAdapter);
	      if ((this.activity.items != null) && (this.activity.items.size() > 0) && (this.activity.shouldLoadMore()))
	        this.activity.addLoadMoreView();
	      this.activity.listView.setAdapter(this.activity.mergeAdapter);
	      this.activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
	    }
	    if (this.activity.progressDialog2 != null)
	      this.activity.progressDialog2.dismiss();
	  }
}
