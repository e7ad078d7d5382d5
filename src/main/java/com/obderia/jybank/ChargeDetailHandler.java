/*
 * Applies the charge-detail loader's result on the handler's thread. Message 1 shows the
 * expandable list, refreshes its adapter and opens every group. Message 2 shows the empty text and
 * a no-data dialog. For every message code, including unknown ones, the progress indicator is
 * hidden afterwards.
 */
package com.obderia.jybank;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ChargeDetailHandler extends Handler
{
	final ChargeDetailView chargeDetailView;

	ChargeDetailHandler(ChargeDetailView chargeDetailView)
	{
		this.chargeDetailView = chargeDetailView;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1:
				chargeDetailView.emptyText.setVisibility(View.GONE);
				chargeDetailView.expandableList.setVisibility(View.VISIBLE);
				chargeDetailView.adapter.notifyDataSetChanged();
				int groupCount = chargeDetailView.adapter.getGroupCount();
				for (int i = 0; i < groupCount; i++)
				{
					chargeDetailView.expandableList.expandGroup(i);
				}
				break;
			case 2:
				chargeDetailView.emptyText.setVisibility(View.VISIBLE);
				chargeDetailView.expandableList.setVisibility(View.GONE);
				DialogUtil.showMessage(chargeDetailView.activity, "查询不到数据。");
				break;
		}
		chargeDetailView.hideProgress();
	}
}
