/*
 * Opens the activity's menu view on click. It does the same work as
 * NewIndexLoginRestoreClickListener but holds the activity directly.
 */
package com.obderia.nbbank.index;

import android.view.View;

final class OpenLoginMenuClickListener implements View.OnClickListener
{
	final NewIndexActivity activity;
	OpenLoginMenuClickListener(NewIndexActivity parentActivity) {
		activity = parentActivity; 
	}
	@Override
	public final void onClick(View view)
	{
		activity.menuView.openMenu();
	}
}
