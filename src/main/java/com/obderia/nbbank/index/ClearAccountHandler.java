/*
 * Handler that ignores the message contents and empties the account input unless the save-user
 * checkbox is ticked.
 */
package com.obderia.nbbank.index;

import android.os.Handler;
import android.os.Message;

final class ClearAccountHandler extends Handler
{
	final NewIndexActivity activity;
	ClearAccountHandler(NewIndexActivity parentActivity) {
		activity = parentActivity;
	}
	@Override
	public final void handleMessage(Message msg)
	{
		if (!activity.saveUserCheck.isChecked()) {
			activity.accountInput.setText("");
		}
	}
}
