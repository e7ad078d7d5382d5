/*
 * Shows one of LoadHouseActivity's rate tables for selection. The "loadType" extra (default 1)
 * picks rateTable for 1 and cumulativeRateTable for 2. For 3, the "rateType" extra (default 0)
 * makes the same choice, and any other combination leaves the list empty. Each row maps table
 * column 0 to "rate_index" and column 1 to "rate_name", and only the name is displayed. A click
 * returns the position as "selectIndex" together with rateType.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.obderia.nbbank.js.TitleBar;
import com.brinevik.jybank.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoadRateListActivity extends YTActivity implements AdapterView.OnItemClickListener {

	private LinearLayout titleLayout;
	private TitleBar titleBar;
	ListView listView = null;
	/**
	 * Kept as a field because onItemClick sends it back with the result.
	 */
	int rateType = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.load_rate_list);
		
		activity = this;
		
		Intent intent=getIntent();
		int loadType = intent.getIntExtra("loadType", 1);
		rateType = intent.getIntExtra("rateType", 0);

		titleLayout = (LinearLayout)findViewById(R.id.content_title_layout);
		titleBar = new TitleBar(activity);
		
		titleLayout.addView(titleBar.getView());
		
        if(loadType == 1 || rateType == 1) {
        	titleBar.setTag("");
        }else if(loadType == 2 || rateType == 2) {
        	titleBar.setTag("");
        }
		titleBar.setText("");
		titleBar.setHint(null);
		titleBar.setPrimaryClickListener(new RateListBackListener(this));
		
		listView = (ListView) this.findViewById(R.id.listView);
		listView.setOnItemClickListener(this);

		ArrayList<Map<String, Object>> rateList= new ArrayList<Map<String, Object>>();

		
        // For example, loadType 3 with rateType 2 reads cumulativeRateTable, while loadType 3 with
        // rateType 0 adds no rows.
        if(loadType == 1) {
		for (Object[] table : LoadHouseActivity.rateTable) {

			Map<String, Object> item = new HashMap<String, Object>();

			item.put("rate_index", table[0]);
			item.put("rate_name", table[1]);
			
			rateList.add(item);
		 }
        }else if(loadType == 2) {
    		for (Object[] table : LoadHouseActivity.cumulativeRateTable) {

    			Map<String, Object> item = new HashMap<String, Object>();

    			item.put("rate_index", table[0]);
    			item.put("rate_name", table[1]);
    			
    			rateList.add(item);
    		 }
        }else if(loadType == 3) {
        	if(rateType == 1) {
        		for (Object[] table : LoadHouseActivity.rateTable) {

        			Map<String, Object> item = new HashMap<String, Object>();

        			item.put("rate_index", table[0]);
        			item.put("rate_name", table[1]);
        			
        			rateList.add(item);
        		 }
        	}else if(rateType == 2) {
        		for (Object[] table : LoadHouseActivity.cumulativeRateTable) {

        			Map<String, Object> item = new HashMap<String, Object>();

        			item.put("rate_index", table[0]);
        			item.put("rate_name", table[1]);
        			
        			rateList.add(item);
        		 }
        	}
        }
        
		SimpleAdapter adapter = new SimpleAdapter(activity, rateList, R.layout.load_rate_list_item, new String[] {"rate_name" }, 
				new int[] { R.id.txtRateName });
        listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// Rows are added in table order without filtering, so the position is also the row index
		// in the chosen table.
		data.putExtra("selectIndex", position);
		data.putExtra("rateType", rateType);
		setResult(RESULT_OK,data);
		this.finish();
		
	}
	
	
}
