/*
 * Opens ChargeDetailView for the tapped second-level charge, passing its id as messageId and its
 * name as headTitle. skin_no is first written into the activity's shared extras bundle, and
 * putExtras then copies it together with any other entries already in that bundle. The position
 * indexes the static items list the adapter shows.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener implements AdapterView.OnItemClickListener
{
	final ChargeStandardMenu2Activity activity;
	
	MenuItemClickListener(ChargeStandardMenu2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		ChargeType chargeType = ChargeStandardMenu2Activity.items.get(position);
		String messageId = chargeType.getId();
		String headTitle = chargeType.getName();
		activity.intent = new Intent(activity, ChargeDetailView.class);
		activity.extras.putInt("skin_no", activity.skinNo);
		activity.intent.putExtras(activity.extras);
		activity.intent.putExtra("headTitle",headTitle);
		activity.intent.putExtra("messageId",messageId);
		activity.startActivity(activity.intent);
		// 取消入场和退场动画
		activity.overridePendingTransition(0, 0);
	}
}
