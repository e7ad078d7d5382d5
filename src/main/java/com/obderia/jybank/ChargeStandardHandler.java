/*
 * Applies ChargeStandardLoader's result on the handler's thread. Message 1 reveals the list area,
 * refreshes the adapter and sizes the list to its rows. Message 2 shows a no-data dialog and the
 * empty text. The progress indicator is hidden for every message.
 */
package com.obderia.jybank;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ChargeStandardHandler extends Handler
{

	final ChargeStandardView view;
	
	ChargeStandardHandler(ChargeStandardView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1:
				view.listContentLayout.setVisibility(View.VISIBLE);
				view.nothingText.setVisibility(View.GONE);
				view.listView.setVisibility(View.VISIBLE);
				view.adapter.notifyDataSetChanged();
				ListViewUtil.setListViewHeightBasedOnChildren(view.listView);
				break;
			case 2:
				DialogUtil.showMessage(view.activity, "查询不到数据。");
				view.nothingText.setVisibility(View.VISIBLE);
				view.listView.setVisibility(View.GONE);
				break;
		}
		view.hideProgress();
	}

}
