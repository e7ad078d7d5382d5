/*
 * Shows one sales message whose fields arrive as extras, under a new title bar that replaces the
 * inherited one. The bundle is copied into a MessageItem, and its type decides whether the date
 * line shows the start and end dates or the publish date. A FavoriteClickListener is attached only
 * when the bundle sets neither is_favorite nor is_has_favoriteBtn.
 */
package com.obderia.jybank;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.jybank.R;

// 详细资讯信息
public class SalesInfoDetailActivity extends InfoDetailBaseActivity {
	private MessageItem detail = new MessageItem();

	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout titleLayout = (LinearLayout) this.findViewById(R.id.title_bar_layout);
		// 清空其它信息
		titleLayout.removeAllViews();
		MapTitleBar titleBar = new MapTitleBar(this);
		titleLayout.addView(titleBar.getView());
		titleBar.setText("返回");
		titleBar.setTag(this.getResources()
				.getString(R.string.detail_content));
		titleBar.setPrimaryClickListener(
				new SalesInfoCloseListener(this));
		showProgress("");

		// 由getIntent()获得传送来的参数
		Bundle bundle = getIntent().getExtras();

		// 根据得到的参数加载活动信息
		if (bundle != null) {
			// The keys are the InfoDetailBaseActivity constants that SalesInfoListActivity writes,
			// and that list always sends TYPE_1 as info_type.
			detail.setTitle(bundle.getString(messageTitleKey));
			detail.setMessageId(bundle.getString(messageIdKey));
			detail.setDate(bundle.getString(messageDateKey));
			detail.setImgUrl(bundle.getString(imageUrlKey));
			detail.setDetail(bundle.getString(messageDetailKey));
			detail.setBeginDate(bundle.getString(beginDateKey));
			detail.setEndDate(bundle.getString(endDateKey));
			detail.setType(bundle.getInt("info_type"));

			TextView dateTextView = (TextView) findViewById(R.id.infolist_detail_date_textview);
			if (detail.getType() == MessageItem.TYPE_1) {
				dateTextView.setText("起始日期：" + detail.getBeginDate()
						+ " 截止日期：" + detail.getEndDate());
			} else {
				dateTextView.setText("发布日期：" + detail.getDate());
			}

			// 如果已是我的收藏记录，不显示收藏按钮
			if (bundle.getBoolean("is_favorite")) {
				titleBar.setHint(null);

				// 如果没有收藏按钮，不显示收藏按钮
			} else if (bundle.getBoolean("is_has_favoriteBtn")) {
				titleBar.setHint(null);

				// 加入收藏按钮
			} else {
				// 添加按钮
				titleBar.setHint(null);
				titleBar.setSecondaryClickListener(new FavoriteClickListener(this, bundle));
			}
		}
		// The progress shown above is dismissed before onCreate returns, even when there are no
		// extras.
		dismissProgress();
	}

	boolean resumed = false;

	@Override
	protected void onPostResume() {
		super.onPostResume();
		this.resumed = false;
	}
}
