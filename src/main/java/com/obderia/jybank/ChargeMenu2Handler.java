/*
 * Applies ChargeMenu2Loader's result on the handler's thread. Message 1 shows the list area,
 * refreshes the adapter and sizes the list to its rows through ListViewUtil. Message 2 shows the
 * empty text and a no-data dialog. The progress indicator is hidden for every message.
 */
package com.obderia.jybank;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ChargeMenu2Handler extends Handler
{
	final ChargeStandardMenu2Activity activity;
	
	ChargeMenu2Handler(ChargeStandardMenu2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1:
				activity.listContentLayout.setVisibility(View.VISIBLE);
				activity.emptyText.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
				activity.adapter.notifyDataSetChanged();
				ListViewUtil.setListViewHeightBasedOnChildren(activity.listView);
				break;
			case 2:
				activity.emptyText.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
				DialogUtil.showMessage(activity.activity, "查询不到数据。");
				break;
		}
		activity.hideProgress();
	}
}
