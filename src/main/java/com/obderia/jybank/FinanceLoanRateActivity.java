/*
 * Shows loan rates. onCreate shows a progress indicator, starts LoanRateThread, builds the title
 * bar, and binds a SimpleAdapter to the list view. The adapter maps each row's item1 and item2
 * values to two text views. The adapter wraps the rateList object created at construction, so new
 * rows must be added to that same list for the adapter to show them. loanRateHandler is also
 * created at construction, before onCreate starts the thread.
 */
package com.obderia.jybank;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brinevik.jybank.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * <p>
 * Title:理财产品的贷款利率
 * </p>
 *
 */
public class FinanceLoanRateActivity extends YTActivity {

	TextView titleView;
	ListView listView;
	SimpleAdapter adapter;
	FinanceBean rateData;
	ScrollView contentScroll;
	private LinearLayout titleLayout;
	private MapTitleBar titleBar;
	private int layoutRes;
	LinearLayout titleContainer;

	/** 日志对象 */
	private String TAG = "FinanceLoanRateActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutRes = R.layout.mb_finance_loan_layout_0;
		setContentView(layoutRes);
		activity = this;
		// The progress indicator and the loader thread start before any view or the adapter is
		// looked up or created in this method.
		showProgress("");
		LoanRateThread loadThread = new LoanRateThread(this);
		loadThread.start();
		titleLayout = (LinearLayout) findViewById(R.id.content_title_layout);
		titleBar = new MapTitleBar(activity);
		titleLayout.addView(titleBar.getView());
		titleBar.setTag("");
		titleBar.setText("");
		titleBar.setHint(null);
		titleBar.setPrimaryClickListener(clickListener);
		contentScroll = (ScrollView) findViewById(R.id.contentLL);
		titleContainer = (LinearLayout) findViewById(R.id.titleLL);
		titleView = (TextView) findViewById(R.id.titleView);
		listView = (ListView) this.findViewById(R.id.listView);
		// SimpleAdapter keeps a reference to rateList rather than a snapshot, and row maps need
		// keys item1 and item2 to fill R.id.item1 and R.id.item2.
		adapter = new SimpleAdapter(this, rateList,
				R.layout.finance_list_view_item, new String[] { "item1",
						"item2" }, new int[] { R.id.item1, R.id.item2 });
		listView.setAdapter(adapter);
		// The divider height comes from the listview_height string resource; a value that is not
		// an integer throws NumberFormatException in onCreate.
		listView.setDividerHeight(Integer.parseInt(getResources().getString(
				R.string.listview_height)));

	}

	private static String dividerHeight = "8";

	private List<HashMap<String, String>> rateList = new ArrayList<HashMap<String, String>>();

	/**
	 * 处理Handler的数据
	 */
	Handler loanRateHandler = new LoanRateHandler(this);

}
