/*
 * Opens ChargeStandardMenu2Activity for the tapped first-level charge, passing its id as messageId
 * and the view's index as skin_no, with transition animations off.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class ChargeStandardItemClickListener implements AdapterView.OnItemClickListener
{
	final ChargeStandardView view;
	
	ChargeStandardItemClickListener(ChargeStandardView view) {
		this.view = view;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id)
	{
		// The view parameter shadows the field, so this.view is the ChargeStandardView. position
		// indexes the static items list directly, which lines up with the adapter rows because
		// getCount is that list's size.
		String messageId = ChargeStandardView.items.get(position).getId();

		Bundle data = new Bundle();
		data.putInt("skin_no", this.view.index);
		this.view.intent = new Intent(this.view, ChargeStandardMenu2Activity.class);
		this.view.intent.putExtras(data);
		this.view.intent.putExtra("messageId", messageId);
		this.view.startActivity(this.view.intent);
		// 取消入场和退场动画
		this.view.overridePendingTransition(0, 0);

	}

}
