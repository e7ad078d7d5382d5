/*
 * Acts as a container screen with a back item and three bottom items that swap a child activity
 * into a shared content area. onCreate looks up the layout views, shows the nearby branch list
 * through switchTab(1), and then attaches one shared click listener to all four items. switchTab
 * clears the content area and either finishes the group for index 0 or starts the chosen activity
 * through the LocalActivityManager, adding that activity's window view to the content area.
 */
package com.obderia.jybank;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinevik.jybank.R;

public class NodeGroupActiviy extends ActivityGroup {

	// 在NodeGroupActiviy主布局中,整个content部分的layout
	private LinearLayout contentLayout;
	// 标题栏后退按钮
	LinearLayout nodeBackLayout;
	// 底部按钮
	LinearLayout nearNodeLayout;
	LinearLayout searchNodeLayout;
	LinearLayout merchantMesLayout;

	ImageView mainIcon;
	ImageView nearIcon;
	ImageView searchIcon;
	ImageView messageIcon;

	final void switchTab(int tabId) {
		// The previous child's view is removed first, so that only one child view fills the area.
		contentLayout.removeAllViews();

		Intent intent = null;

		Bundle bundle = new Bundle();
		// These extras are attached only for the sales list in case 3.
		bundle.putString("PushFlag", "nopush");
		bundle.putString("messageID", "");

		switch (tabId) {
		case 0:// 主页
			finish();
			return;
		case 1:// 附近网点

			intent = new Intent(this, NodeListActivity.class);
			break;
		case 2:// 搜索网点
			intent = new Intent(this, NodeSearchActivity.class);
			break;
		case 3:// 优惠快讯
			intent = new Intent(this, SalesInfoListActivity.class);
			intent.putExtras(bundle);
			break;
		default:
			break;
		}
		intent.setPackage(this.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// 以固定ID启动子页面，并把其窗口放入内容区
		Window window = getLocalActivityManager().startActivity("subActivity",
				intent);
		contentLayout.addView(window.getDecorView(), LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.node_group);

		// 第一步，设置根布局
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		nodeBackLayout = (LinearLayout) findViewById(R.id.node_back_layout);
		nearNodeLayout = (LinearLayout) findViewById(R.id.nearNode_layout);
		searchNodeLayout = (LinearLayout) findViewById(R.id.searchNode_layout);
		merchantMesLayout = (LinearLayout) findViewById(R.id.merchatMes_layout);

		mainIcon = (ImageView) findViewById(R.id.image_nodemain);
		nearIcon = (ImageView) findViewById(R.id.image_nodeNear);
		searchIcon = (ImageView) findViewById(R.id.image_nodeSearch);
		messageIcon = (ImageView) findViewById(R.id.image_nodeMess);

		// 第二步，让按钮各自处理自己的点击事件
		switchTab(1);
		nodeBackLayout.setOnClickListener(tabClickListener);
		nearNodeLayout.setOnClickListener(tabClickListener);
		searchNodeLayout.setOnClickListener(tabClickListener);
		merchantMesLayout.setOnClickListener(tabClickListener);

	}

	/**
	 * 对应Tab的点击事件。
	 */
	private View.OnClickListener tabClickListener = new NodeGroupTabClickListener(
			this);

}
