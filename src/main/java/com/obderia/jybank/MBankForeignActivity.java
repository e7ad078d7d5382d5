/*
 * Shows the foreign exchange screen. onCreate fills foreign_listview through a ForeignRateAdapter
 * built with this activity and adds a MapTitleBar with an empty tag, text and right button. The
 * bar's primary click goes to the inherited clickListener.
 */
package com.obderia.jybank;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brinevik.jybank.R;

public class MBankForeignActivity extends YTActivity {
	private ListView foreignListView;
	private LinearLayout titleLayout;
	private MapTitleBar titleBar;
	private int layoutId;
	LinearLayout contentLayout5;

	/**
	 * flagIcons, currencyNames, buyRates and sellRates each hold eight entries, so any index from
	 * 0 to 7 picks one value from each.
	 */
	int[] flagIcons = new int[] {
	        R.drawable.hongk, 
			R.drawable.america, 
			R.drawable.switzerland,
			R.drawable.singapore,
	        R.drawable.japan, 
	        R.drawable.canada, 
	        R.drawable.australia, 
			R.drawable.anzac
	};

	String[] currencyNames = new String[] { "", "",
			"", "", "", "", "",
			"" };
	String[] buyRates = new String[] { "82.23", "640.02",
			"745.96", "511.06", "7.73", "648.65", "670.93",
			"890.24" };
	String[] sellRates = new String[] { "83.23", "647.77",
			"776.11", "532.71", "8.04", "674.88", "698.04",
			"926.22" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutId = R.layout.mb_finance_foreign_layout_0;
		setContentView(layoutId);
		activity = this;
		
		foreignListView = (ListView) findViewById(R.id.foreign_listview);

		ForeignRateAdapter adapter = new ForeignRateAdapter(this, activity, (byte) 0);
		foreignListView.setAdapter(adapter);
		// A transparent cache color hint stops the list from drawing a solid background behind
		// rows while it scrolls.
		foreignListView.setCacheColorHint(Color.TRANSPARENT);
		
		titleLayout = (LinearLayout) findViewById(R.id.content_title_layout);

		titleBar = new MapTitleBar(activity);

		titleLayout.addView(titleBar.getView());

		titleBar.setTag("");
		titleBar.setText("");
		titleBar.setRightButton("");

		titleBar.setPrimaryClickListener(clickListener);

	}
}
