/*
 * Shows the list of charge types. onCreate inflates the layout, adds a title bar with a refresh
 * button, shows a loading indicator and starts ChargeStandardLoader. It then binds a
 * ChargeStandardAdapter to the list view and attaches the item click listener. The handler field
 * is created during construction, so it already exists when onCreate starts the loader. The items
 * list is static, so every instance of this screen shares it and it lives on after the activity
 * closes.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.jybank.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>
 * Title:收费标准界面
 * </p>
 *
 */
public class ChargeStandardView extends YTActivity {

	/**
	 * Attached to the title bar's third button, the refresh button made visible in onCreate.
	 */
	private View.OnClickListener refreshClickListener = new ChargeStandardClickListener(
			this);

	/**
	 * Set on the list view in onCreate, so it handles every row tap.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ChargeStandardItemClickListener(
			this);

	ChargeStandardAdapter adapter;
	

	ListView listView;
	LinearLayout listContentLayout;
	private LinearLayout titleLayout;
	private MapTitleBar titleBar;
	int index;
	/**
	 * 查询不到数据的提示
	 */
	TextView nothingText;
	/** 日志对象 */
	private static String TAG = "ChargeStandardView";

	private int layoutRes;
	/**
	 * Set in onCreate alongside layoutRes; the screen layout is inflated from layoutRes, and this
	 * one is kept for the item view.
	 */
	int itemLayoutRes;
	
	private String titleText = "";
	/**
	 * 收费的标准的数据
	 */
	static List<ChargeType> items = new ArrayList<ChargeType>();
	/**
	 * 用来打开新的Activity
	 */
	Intent intent = new Intent();

	  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both layout ids must be assigned before setContentView, because setContentView inflates
		// layoutRes.
		layoutRes = R.layout.charge_standard_list_view_0;
		itemLayoutRes = R.layout.charge_standard_item_view_0;
			setContentView(layoutRes);
			activity = this;
			titleLayout = (LinearLayout) ChargeStandardView.this
					.findViewById(R.id.content_title_layout);
			titleBar = new MapTitleBar(activity);
			titleLayout.addView(titleBar.getView());
			titleBar.setTag("");
			titleBar.setText(null);
			titleBar.setHint(null);
			titleBar.setText("");
			titleBar.setPrimaryClickListener(clickListener);
			titleBar.showRefreshButton();
			titleBar.setTertiaryClickListener(refreshClickListener);
			nothingText = (TextView) findViewById(R.id.nothingText);
			listContentLayout = (LinearLayout) findViewById(R.id.content_layout);
			// The loading indicator goes up before the loader thread starts, so it covers the
			// whole wait for data.
			showLoading("");
			new ChargeStandardLoader(this).start();
			adapter = new ChargeStandardAdapter(this, (byte) 0);
			listView = (ListView) this.findViewById(R.id.listView);
			listView.setAdapter(adapter);
			// A zero (transparent) cache color hint lets the list background show through while
			// scrolling instead of a solid fill.
			listView.setCacheColorHint(0);
			listView.setOnItemClickListener(itemClickListener);
			// Divider height is 2 pixels.
			listView.setDividerHeight(Integer.parseInt("2"));
	}

	/**
	 * 收费标准的Handler
	 */
	Handler handler = new ChargeStandardHandler(this);
}
