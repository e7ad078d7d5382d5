/*
 * Hosts four bottom tabs in a TabHost: home, nearby branches, branch search and sale news, each
 * started from an intent action, with nearby as the starting tab. createTabIndicator builds each
 * icon-and-label indicator and records its ImageView in tabIcons, so the order of the addTab calls
 * in onCreate fixes which index highlightTab treats as which tab. onTabChanged maps the tab tag to
 * that index, redraws icons and backgrounds through highlightTab, and closes the activity when
 * home is chosen. The activity also registers itself with BTSApp and reads a skin number from the
 * launch intent.
 */
package com.obderia.jybank;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.obderia.base.BTSApp;
import com.brinevik.jybank.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明:Tab下方基础父类
 */
public class NodeBaseActivity extends TabActivity implements TabHost.OnTabChangeListener {
	private TabHost tabHost;
	private View tabView;

	// 换肤号
	int skinNo;
	/**
	 * 存放tab小图标的集合
	 */

	private List<ImageView> tabIcons = new ArrayList<ImageView>();

	/**
	 * Set in onCreate; highlightTab reads its children 0 to 3 when changing backgrounds.
	 */
	private TabWidget tabWidget = null;

	/**
	 * 为tab绑定小图标与大标题文字
	 * 
	 * @param label
	 *            tab中显示的大字标题
	 * @param id
	 *            tab小图标资源ID
	 * 
	 * @return tab的指示视图
	 */
	private View createTabIndicator(String label, int id) {

		// Places the icon above the label in a vertical LinearLayout, each stretched to the
		// indicator's width, with a 5-pixel top margin above the icon.
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);

		ImageView icon = new ImageView(this);
		// Added before the caller's addTab, so the list index equals the tab's position.
		tabIcons.add(icon);
		icon.setImageResource(id);

		// 设置ImageView的布局
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 5, 0, 0);
		layout.addView(icon, params);

		TextView labelTextView = new TextView(this);
		labelTextView.setGravity(Gravity.CENTER);
		labelTextView.setSingleLine(true);
		labelTextView.setText(label);
		labelTextView.setTextColor(Color.WHITE);
		labelTextView.setTextSize(10);
		// 设置TextView的布局
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(labelTextView, labelParams);

		return layout;
	}

	/**
	 * 选项卡改变时tab处于不同状态的小图标刷新问题
	 * 
	 * @param tabIdx
	 *            tab序号
	 */
	private void highlightTab(int tabIdx) {
		// （未按状态的图片）
		tabIcons.get(0).setImageResource(R.drawable.bbar_2_03);
		tabIcons.get(1).setImageResource(R.drawable.tab_nodenearby_01);
		tabIcons.get(2).setImageResource(R.drawable.tab_nodesearch_01);
		tabIcons.get(3).setImageResource(R.drawable.bbar_2_11);

		// All four icons are first reset to their unselected image, then only the chosen one is
		// switched; an index outside 0 to 3 leaves every icon unselected and the backgrounds
		// unchanged.
		if (tabIdx == 0) {// 【首页】（点击转入的按钮处于选中状态，对应的图片）
			tabIcons.get(0).setImageResource(R.drawable.bbar_1_03);
			tabView = tabWidget.getChildAt(0);
			tabView.setBackgroundResource(R.drawable.tabhost_standard_s);
			tabView = tabWidget.getChildAt(1);
			tabView.setBackgroundResource(R.drawable.tabhost_standard);
			tabView = tabWidget.getChildAt(2);
			tabView.setBackgroundResource(R.drawable.tabhost_standard);
			tabView = tabWidget.getChildAt(3);
			tabView.setBackgroundResource(R.drawable.tabhost_standard);

		} else if (tabIdx == 1) {// 【附近网点】（点击转入的按钮处于选中状态，对应的图片）
			tabIcons.get(1).setImageResource(R.drawable.tab_nodenearby_02);
			tabView = tabWidget.getChildAt(1);
			tabView.setBackgroundResource(R.drawable.tabhost_standard_s);
			tabView = tabWidget.getChildAt(0);
			tabView.setBackgroundResource(R.drawable.tabhost_standard);
			tabView = tabWidget.getChildAt(2);
			tabView.setBackgroundResource(R.drawable.tabhost_standard);
			tabView = tabWidget.getChildAt(3);
			tabView.setBackgroundResource(R.drawable.tabhost_standard);
		} else if (tabIdx == 2) {// 【搜索网点】（点击转入的按钮处于选中状态，对应的图片）
			tabIcons.get(2).setImageResource(R.drawable.tab_nodesearch_02);
			tabView = tabWidget.getChildAt(0);
			tabView.setBackgroundResource(R.drawable.tabhost_standard);
			tabView = tabWidget.getChildAt(1);
			tabView.setBackgroundResource(R.drawable.tabhost_standard);
			tabView = tabWidget.getChildAt(2);
			tabView.setBackgroundResource(R.drawable.tabhost_standard_s);
			tabView = tabWidget.getChildAt(3);
			tabView.setBackgroundResource(R.drawable.tabhost_standard);
		} else if (tabIdx == 3) {// 【优惠快讯】（点击转入的按钮处于选中状态，对应的图片）
			tabIcons.get(3).setImageResource(R.drawable.bbar_1_11);
			tabView = tabWidget.getChildAt(0);
			tabView.setBackgroundResource(R.drawable.tabhost_standard);
			tabView = tabWidget.getChildAt(1);
			tabView.setBackgroundResource(R.drawable.tabhost_standard);
			tabView = tabWidget.getChildAt(2);
			tabView.setBackgroundResource(R.drawable.tabhost_standard);
			tabView = tabWidget.getChildAt(3);
			tabView.setBackgroundResource(R.drawable.tabhost_standard_s);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bottom_tab_tabhost);
		
	
		BTSApp.getInstance();
		BTSApp.addActivity(this);
		
		tabHost = getTabHost();

		tabWidget = tabHost.getTabWidget();
		// TabHost needs setup with a LocalActivityManager before tabs whose content is an Intent
		// can be added.
		tabHost.setup(this.getLocalActivityManager());

		Intent intent;

		/* 首页 */
		intent = new Intent("com.brinevik.jybank.EmptyActivity");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setPackage(this.getPackageName());
		tabHost.addTab(tabHost//
				.newTabSpec("home")
				.setIndicator(createTabIndicator("首页", R.drawable.bbar_2_03)) //
				.setContent(new Intent("com.brinevik.jybank.EmptyActivity")));

		/* 附近网点 */
		intent = new Intent("com.obderia.jybank.MB_Node_NEARBY");
		Bundle bundle = new Bundle();
		bundle.putBoolean("CheckLoaction", true);
		intent.putExtras(bundle);
		tabHost.addTab(tabHost//
				.newTabSpec("node_nearby")
				.setIndicator(createTabIndicator("附近网点", R.drawable.tab_nodenearby_02)) //
				.setContent(intent));

		/* 搜索网点 */
		intent = new Intent("com.obderia.jybank.MB_NODE_SEARCH");
		tabHost.addTab(tabHost//
				.newTabSpec("node_search")
				.setIndicator(createTabIndicator("搜索网点", R.drawable.tab_nodesearch_01)) //
				.setContent(intent));

		/* 优惠快讯 */
		intent = new Intent("com.obderia.jybank.SALEINFO");
		tabHost.addTab(tabHost//
				.newTabSpec("saleinfo")
				.setIndicator(createTabIndicator("优惠快讯", R.drawable.tab_nodesearch_01)) //
				.setContent(intent));

		// Tab 1 is selected before the change listener is attached, so highlightTab does not run
		// for it; the icons passed to createTabIndicator and the backgrounds set just below give
		// the starting look instead.
		tabHost.setCurrentTab(1);
		tabHost.setOnTabChangedListener(this);

		tabView = tabWidget.getChildAt(0);
		tabView.setBackgroundResource(R.drawable.tabhost_standard);
		tabView = tabWidget.getChildAt(1);
		tabView.setBackgroundResource(R.drawable.tabhost_standard_s);
		tabView = tabWidget.getChildAt(2);
		tabView.setBackgroundResource(R.drawable.tabhost_standard);
		tabView = tabWidget.getChildAt(3);
		tabView.setBackgroundResource(R.drawable.tabhost_standard);

		Intent launchIntent = this.getIntent();
		// The skin_no extra wins; otherwise the skin_no string resource is parsed, which throws
		// NumberFormatException if it is not an integer.
		skinNo = launchIntent.getIntExtra("skin_no", Integer.parseInt(getResources()
				.getString(R.string.skin_no)));
		
	}

	@Override
	public void onTabChanged(String tabID) {
		// These tags must match the newTabSpec tags used in onCreate; an unknown tag changes
		// nothing.
		if (tabID.equalsIgnoreCase("home")) {
			highlightTab(0);
		} else if (tabID.equalsIgnoreCase("node_nearby")) {
			highlightTab(1);
		} else if (tabID.equalsIgnoreCase("node_search")) {
			highlightTab(2);
		} else if (tabID.equalsIgnoreCase("saleinfo")) {
			highlightTab(3);
		}

		// Choosing home first highlights it and then finishes this activity, which closes the
		// whole tab container.
		if (tabID.equals("home")) {
			finish();
		}
	}
}
