/*
 * Lists rates for the user to pick one. When static rateList already holds rows, onCreate binds
 * them straight to the list; otherwise it runs LilvRateLoadTask on a new thread, and handler is a
 * LilvListHandler for this activity. A click returns that row's "rate_index" as "result_data" with
 * RESULT_OK and finishes the screen.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.obderia.nbbank.js.TitleBar;
import com.brinevik.jybank.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 存款利率列表
 */
public class LoadLilvListActivity extends YTActivity implements AdapterView.OnItemClickListener {

	private LinearLayout titleLayout;
	private TitleBar titleBar;
	List<String> rateNames = new ArrayList<String>();
	List<String> rateIndexes = new ArrayList<String>();
	ListView listView = null;
	/**
	 * Static, so rows loaded once are reused by later openings of this screen within the same
	 * process.
	 */
	public static ArrayList<Map<String, Object>> rateList = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.load_rate_list);
		
		activity = this;
		
		getIntent();
		
		titleLayout = (LinearLayout)findViewById(R.id.content_title_layout);
		titleBar = new TitleBar(activity);
		
		titleLayout.addView(titleBar.getView());
		
		titleBar.setTag("");
		titleBar.setText("");
		titleBar.setHint(null);
		titleBar.setPrimaryClickListener(new LilvListBackListener(this));
		
		listView = (ListView) this.findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		
		if(rateList == null || rateList.size() == 0){
			// loadRunnable and handler are field initializers, so both exist before onCreate runs.
			new Thread(loadRunnable).start();
		}else {
			SimpleAdapter adapter = new SimpleAdapter(activity, rateList, R.layout.load_chuxulilv_list_item, new String[] {"rate_name", "rate_index" }, 
					new int[] { R.id.txtRateName, R.id.txtRatelilv });
            listView.setAdapter(adapter);
		}
		
	}
	

	Runnable loadRunnable = new LilvRateLoadTask(this);
	
	public Handler handler = new LilvListHandler(this);


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// The clicked position indexes rateList directly, which holds only while the adapter shows
		// rateList in the same order.
		data.putExtra("result_data", rateList.get(position).get("rate_index").toString());
		setResult(RESULT_OK,data);
		this.finish();
		
	}
	
	
}
