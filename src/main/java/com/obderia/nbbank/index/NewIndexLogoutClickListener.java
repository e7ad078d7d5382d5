/*
 * Shows an alert dialog asking to confirm a secure logout. The confirm button is handled by
 * NewIndexLogoutConfirmListener, which reaches the activity through this listener's field. Cancel
 * has no listener and just closes the dialog.
 */
package com.obderia.nbbank.index;

import android.app.AlertDialog;
import android.view.View;

final class NewIndexLogoutClickListener implements View.OnClickListener
{
	final NewIndexActivity activity;
	NewIndexLogoutClickListener(NewIndexActivity parentActivity) {
		activity = parentActivity;
	}
	@Override
	public final void onClick(View view)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示信息").setMessage("确认安全退出？").setPositiveButton("确认", new NewIndexLogoutConfirmListener(this))
				.setNegativeButton("取消", null).show();
	}
}
