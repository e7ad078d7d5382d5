/*
 * Shows fund query results that arrive with their first page and query terms in the launching
 * Intent, and fetches further pages of 8 when the user reaches the bottom. When scrolling stops
 * with the load-more footer as the last visible row, onScrollStateChanged shows the progress bar
 * and posts QueryResultReloadTask after 500 ms. loadMore then either appends the next page to the
 * four parallel lists or, once every row is present, removes the footer.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obderia.base.UrlConfig;
import com.brinevik.jybank.R;

import java.net.URLEncoder;
import java.util.ArrayList;

public class MBankFundQueryResultActivity extends YTActivity implements OnScrollListener {
	private Intent intent;
	ListView listView;
	FundResultAdapter adapter;
	ArrayList<String> fundCodes;
	ArrayList<String> fundNames;
	ArrayList<String> fundVals;
	ArrayList<String> fundDates;

	Button loadMoreButton; // 加载更多按钮
	private int lastCount;

	ProgressBar progressBar;

	private LinearLayout titleLayout;
	private MapTitleBar titleBar;

	Handler reloadHandler;
	View footerView;
	int totalCount;
	
	/**
	 * Last page fetched. loadMore raises it before building the URL, so the request asks for the
	 * following page, with fundCode and fundName resent unchanged.
	 */
	int pageNo;
	String fundCode;
	String fundName;

	// 未加载完时请求下一页数据，否则移除底部的"加载更多"
	static void loadMore(MBankFundQueryResultActivity resultActivity) {
		int count = resultActivity.adapter.getCount();
		if (count < resultActivity.totalCount) {
			// The device id is filled by literal replace and the other placeholders by regex
			// replaceAll. The query terms are URL-encoded with the platform default charset.
			// Example: 8 rows against a total of 20 with pageNo 1 requests page 2 with size 8.
			String url = UrlConfig.getRequestUrl("SERVER_FUND_URL")
					.replace("@mobileMac", AndroidUtil.getDeviceId(resultActivity.activity))
					.replaceAll("@pageSize", "8")
					.replaceAll("@pageNo", String.valueOf(++resultActivity.pageNo))
					.replaceAll("@fundCode", URLEncoder.encode(resultActivity.fundCode))
					.replaceAll("@fundName", URLEncoder.encode(resultActivity.fundName));
			FundQueryResult result = ResponseParser.parseFundQueryResult(RemoteXmlLoader.postForText(url));
			// A null parse result leaves the four lists unchanged, but pageNo stays raised.
			if (result != null) {
				resultActivity.fundCodes.addAll(result.getFundCodes());
				resultActivity.fundDates.addAll(result.getFundDates());
				resultActivity.fundNames.addAll(result.getFundNames());
				resultActivity.fundVals.addAll(result.getFundValues());
			}
		} else {
			resultActivity.listView.removeFooterView(resultActivity.footerView);
			ListViewUtil.setListViewHeightBasedOnChildren(resultActivity.listView);
			Toast.makeText(resultActivity, count + "条数据全部加载完成！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mb_finance_fund_val_layout);
		// loadMore reads the device id through this field, so it must be set before any page is
		// requested.
		activity = this;
		intent = super.getIntent();

		//title
		titleLayout = (LinearLayout) findViewById(R.id.content_title_layout);
		titleBar = new MapTitleBar(activity);
		titleLayout.addView(titleBar.getView());
		titleBar.setTag("查询项目");
		titleBar.setText("返回");
		titleBar.setHint( null);
		titleBar.setPrimaryClickListener(clickListener);
		
		fundCodes = intent.getStringArrayListExtra("fundCodes");
		fundDates = intent.getStringArrayListExtra("fundDates");
		fundNames = intent.getStringArrayListExtra("fundNames");
		fundVals = intent.getStringArrayListExtra("fundVals");
		totalCount = intent.getIntExtra("totalCount", 0);
		pageNo = intent.getIntExtra("pageNo", 0);
		fundCode = intent.getStringExtra("fundCode");
		fundName = intent.getStringExtra("fundName");
		
		
		listView = (ListView) this.findViewById(R.id.listView);
		adapter = new FundResultAdapter(this, (byte) 0);

		footerView = getLayoutInflater().inflate(R.layout.finance_fund_pagination_more, null);
		loadMoreButton = (Button) footerView.findViewById(R.id.loadMore);
		progressBar = (ProgressBar) footerView.findViewById(R.id.progressBar);

		reloadHandler = new Handler();
		
		// The footer goes in before setAdapter, because older Android versions reject
		// addFooterView once a ListView has an adapter.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter); // 为ListView绑定适配器
			
		ListViewUtil.setListViewHeightBasedOnChildren(listView);
		listView.setOnScrollListener(this);
		loadMoreButton.setOnClickListener(new QueryResultRefreshListener(this));
		
		// Every extra has been read above, so the field now holds an empty Intent instead of the
		// launching one.
		this.intent = new Intent();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The last visible row; it is the footer (index adapter.getCount()) at the bottom.
		lastCount = firstVisibleItem + visibleItemCount - 1;

		// Handles a short result that fits without paging. With totalCount 5, five rows plus the
		// footer give 6, and 6 < 8 and 6 >= 6 remove the footer. Afterwards the count is 5, so the
		// toast shows once.
		if(totalItemCount < 8 && totalItemCount >= totalCount+1){
			// 加载完全部项
			listView.removeFooterView(footerView);
			ListViewUtil.setListViewHeightBasedOnChildren(listView);
			Toast.makeText(this, adapter.getCount() + "条数据全部加载完成！", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 当不滚动时
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// 判断是否滚动到底部
			if (lastCount==adapter.getCount()) {
				progressBar.setVisibility(View.VISIBLE); // visible
																					// the
																					// progress
																					// bar
				loadMoreButton.setVisibility(View.GONE); // hide the button
																		
				reloadHandler.postDelayed(new QueryResultReloadTask(this), 500);
			}
		}

	}
}
