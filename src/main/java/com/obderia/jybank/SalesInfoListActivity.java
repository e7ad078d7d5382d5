/*
 * Lists sales messages for this device and for a message id taken from the launching intent, using
 * the same InfoListBaseActivity flow as the branch lists. MessageListResponse pages collect in
 * items, and loadData turns the newest one into title and date rows. Selecting a row opens
 * SalesInfoDetailActivity with the message fields as extras. onCreate reads the extras, builds the
 * title bar with a refresh button and calls resetAndLoad itself. When PushFlag is "push", the back
 * key also opens the slide screen before finishing.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.obderia.base.UrlConfig;
import com.brinevik.jybank.R;

import java.util.HashMap;
import java.util.Map;

// 活动列表
public class SalesInfoListActivity extends InfoListBaseActivity {
	/**
	 * Set only when getLayoutId is called.
	 */
	private int layoutId;
	/**
	 * Compared with "push" in onKeyDown, and a null value simply does not match.
	 */
	private String pushFlag = "";
	private String messageId = "";
	private Bundle extras;
	/**
	 * 获取当前的标题名称
	 */
	private String getPageTitle() {
		return (String) this.getResources().getText(R.string.sales_news);
	}

	/**
	 * The flat position is mapped onto the page that holds it. Example with pages of 3 and 4
	 * messages and position 5: position becomes 6, the first page gives end 3 and offset 3, the
	 * second gives end 7, and message index 6-3-1 = 2 of the second page is used.
	 */
	@Override
	public final void selectItem(int position) {
		// position从0开始，但是item的index从1开始
		int offset = 0;
		int end = 0;
		MessageItem info = null;
		position = position + 1;
		for (Object page : items) {
			end = offset + ((MessageListResponse) page).getMessages().size();
			if (position <= end) {
				info = ((MessageListResponse) page).getMessages().get(
						position - offset - 1);
				break;
			} else {
				offset = end;
			}
		}
		Intent intent = new Intent(this, SalesInfoDetailActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString(InfoDetailBaseActivity.topBarTitleKey,
				this.getPageTitle());
		bundle.putString(InfoDetailBaseActivity.messageIdKey, info.getMessageId());
		bundle.putString(InfoDetailBaseActivity.messageTitleKey, info.getTitle());
		bundle.putString(InfoDetailBaseActivity.messageDateKey, info.getDate());
		bundle.putString(InfoDetailBaseActivity.messageDetailKey,
				info.getDetail());
		bundle.putString(InfoDetailBaseActivity.imageUrlKey, info.getImgUrl());
		bundle.putString(InfoDetailBaseActivity.beginDateKey, info.getBeginDate());
		bundle.putString(InfoDetailBaseActivity.endDateKey, info.getEndDate());
		// Always the sales type (TYPE_1), so the detail screen shows begin and end dates.
		bundle.putInt("info_type", MessageItem.TYPE_1);
		intent.putExtras(bundle);

		this.startActivity(intent);
	}

	@Override
	public final boolean canLoadMore() {
		return false;
	}

	@Override
	public final int getLayoutId() {
		this.layoutId = R.layout.lifeservice_todayrecommended_0;
		return this.layoutId;
	}

	@Override
	public final int getListViewId() {
		return R.id.lifeservice_today_recommended_listview;
	}

	/**
	 * 获取请求地址
	 */
	@Override
	public final String getTitleText() {
		// Returns the request URL, with the device id and messageId filling its placeholders.
		String url = UrlConfig
				.getRequestUrl("SALES_INFO_LIST_URL");
		url = url.replace("@mobileMac", BankUtils.getDeviceId(this));
		url = url.replace("@messageId", this.messageId);
		return url;
	}

	@Override
	public final XmlResultHandler getPageLoader() {
		return new MessageListXmlHandler();
	}

	@Override
	public final String getLoadingMessage() {
		return (String) this.getResources().getText(R.string.salesinfo_list_loading);
	}

	@Override
	public final int getItemLayoutId() {
		return R.layout.lifeservice_today_recommend_infolist_item;
	}

	@Override
	public final String[] getFromKeys() {
		return new String[] { "title", "subtitle" };
	}

	@Override
	public final int[] getToViewIds() {
		return new int[] { R.id.lifeservice_todayrecommend_listview_item_title,
				R.id.lifeservice_todayrecommend_listview_item_subtitle };
	}

	/**
	 * Unlike the branch list, this reads the last page without checking items, so at least one
	 * page must be present.
	 */
	@Override
	public final void loadData() {
		// 每页添加的数据
		MessageListResponse page = (MessageListResponse) items.get(items.size() - 1);
		for (MessageItem info : page.getMessages()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", info.getTitle());
			map.put("subtitle", info.getDate());
			this.dataList.add(map);
		}
	}

	/**
	 * Has the same rank-below-offset rule and the same need for at least one page as loadData.
	 */
	@Override
	public final Boolean shouldLoadMore() {
		// 在本次数据加载完成后，判断是否应该加载更多
		Boolean loadMore = false;
		MessageListResponse page = (MessageListResponse) items.get(items.size() - 1);
		if (page.rank < page.offset) {
			loadMore = true;
		}
		return loadMore;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getExtras must return a bundle here. pushFlag and messageId are read before resetAndLoad
		// so the first request already carries messageId.
		this.extras = this.getIntent().getExtras();
		this.pushFlag = this.extras.getString("PushFlag");
		this.messageId = this.extras.getString("messageID");
		LinearLayout titleLayout = (LinearLayout) this.findViewById(R.id.title_bar_layout);

		MapTitleBar titleBar = new MapTitleBar(this);
		titleLayout.addView(titleBar.getView());
		titleBar.setTag(this.getPageTitle());
		titleBar.showRefreshButton();
		titleBar.setTertiaryClickListener(new SalesInfoListClickListener(this));
		titleBar.setText(null);

		// Starts loading straight away instead of waiting for a later trigger.
		this.resetAndLoad();
	}

	/**
	 * On back after a push launch, it starts the slide action inside this package, finishes with a
	 * slide animation and still passes the key on to the superclass. Every other key, and any
	 * launch that was not a push, goes straight to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && "push".equals(this.pushFlag)) {
			Intent it = new Intent();
			it.setAction("com.brinevik.mbank.app.activity.Slide");
			it.setPackage(getPackageName());
			this.startActivity(it);
			this.finish();
			this.overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		}

		return super.onKeyDown(keyCode, event);
	}
}
