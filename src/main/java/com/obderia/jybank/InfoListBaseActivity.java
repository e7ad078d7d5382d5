/*
 * Base for paged list screens that subclasses fill in through the abstract getters. onCreate
 * inflates the subclass layout, wires list clicks, runs initContent and builds two one-row footer
 * adapters, one for refresh and one for load more. resetAndLoad clears items and dataList, builds
 * a fresh data adapter from the subclass keys and view ids, sets page to 0 and calls startLoading.
 * startLoading shows dialog 0 and starts PageLoadThread. The three handlers are each built with
 * this activity, and addLoadMoreView appends the load-more footer to mergeAdapter once that is
 * set.
 */
package com.obderia.jybank;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.commonsware.cwac.merge.MergeAdapter;
import com.brinevik.jybank.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class InfoListBaseActivity extends YTActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Built once by onCreateDialog and returned again for every later showDialog call.
	 */
	public ProgressDialog progressDialog2 = null;
	public ListView listView = null;
	public List<Map<String, Object>> dataList = null;
	public SimpleAdapter dataAdapter = null;
	public MergeAdapter mergeAdapter = null;
	public Context context2 = null;
	protected String activityName = null;

	public SimpleAdapter refreshAdapter = null;
	public SimpleAdapter loadMoreAdapter = null;

	protected boolean loading = false;
	int index = 0;

	public boolean hasMore = false;

	public List<Object> items = null;

	public int page = 0;

	public abstract String getTitleText();

	public abstract String getLoadingMessage();

	public abstract int getLayoutId();

	public abstract int getListViewId();

	public abstract void loadData();

	public abstract boolean canLoadMore();

	public abstract String[] getFromKeys();

	public abstract int[] getToViewIds();

	public abstract int getItemLayoutId();

	public abstract void selectItem(int index);

	public abstract Boolean shouldLoadMore();

	public abstract XmlResultHandler getPageLoader();

	public Handler refreshHandler = new ReloadHandler(this);

	public Handler loadMoreHandler = new ResultHandler(this);

	public Handler dataHandler = new AdapterResetHandler(this);

	/**
	 * Does nothing while mergeAdapter is null, so mergeAdapter must be assigned before the footer
	 * can be added.
	 */
	public final void addLoadMoreView() {
		if (mergeAdapter != null)
			mergeAdapter.addAdapter(loadMoreAdapter);
	}

	/** Hook run in onCreate once the list view is found; subclasses may add their own views. */
	protected void initContent() {
	}

	/**
	 * Dialog id 0 reaches onCreateDialog, and the load runs on PageLoadThread rather than the UI
	 * thread.
	 */
	public final void startLoading() {
		this.showDialog(0);

		new PageLoadThread(this).start();
	}

	/**
	 * Uses context2, so it must run after onCreate has set it; page is reset to 0 before the load
	 * starts.
	 */
	public void resetAndLoad() {

		items = new ArrayList<Object>();
		dataList = new ArrayList<Map<String, Object>>();

		dataAdapter = new SimpleAdapter(context2, dataList,
				getItemLayoutId(), getFromKeys(), getToViewIds());
		dataAdapter.setViewBinder(new ListViewBinder());

		page = 0;
		startLoading();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());

		SharedPreferences shared_preferences = this.getSharedPreferences(
				"SKIN", Context.MODE_PRIVATE);
		shared_preferences.getInt("skin_no", Integer.parseInt(getResources().getString(R.string.skin_no)));

		contentLayout = (LinearLayout) findViewById(R.id.root);
		
		listView = (ListView) findViewById(getListViewId());
		listView.setOnItemClickListener(this);

		context2 = this;

		// Runs after context2 is set and before the footer adapters exist, so subclass hooks
		// cannot rely on those adapters.
		initContent();

		// Each footer adapter has a single row whose "title" value binds to load_more_textview.
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("title", getResources().getString(R.string.click_to_refreash));
		data.add(row);

		refreshAdapter = new SimpleAdapter(context2, data,
				R.layout.load_more_view, new String[] { "title" },
				new int[] { R.id.load_more_textview });

		refreshAdapter.setViewBinder(new ListViewBinder());

		data = new ArrayList<Map<String, Object>>();
		row = new HashMap<String, Object>();
		row.put("title", "点击载入更多信息");
		data.add(row);

		loadMoreAdapter = new SimpleAdapter(context2, data,
				R.layout.load_more_view, new String[] { "title" },
				new int[] { R.id.load_more_textview });

		refreshAdapter.setViewBinder(new ListViewBinder());

		// Holds the runtime class name, so each subclass gets its own name rather than this base
		// class's.
		activityName = this.getClass().getName();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The id is not checked, so every dialog id returns the same indeterminate, cancelable
		// dialog carrying the subclass loading message.
		if (progressDialog2 == null) {
			progressDialog2 = new ProgressDialog(this);
			progressDialog2.setMessage(getLoadingMessage());
			progressDialog2.setIndeterminate(true);
			progressDialog2.setCancelable(true);
		}
		return progressDialog2;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		// positions past the data rows belong to the "load more" item
		if (position > dataList.size() - 1) {
			// With 10 data rows, position 10 or beyond starts another page load, while positions 0
			// to 9 go to selectItem only when items holds at least one entry.
			startLoading();
		} else if (items != null && items.size() > 0) {
			selectItem(position);
		}

	}
}
