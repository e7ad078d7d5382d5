/*
 * Set as the top-left button's handler after logout. A click goes back through the confirm and
 * logout listeners to reach the activity, then opens its menu view.
 */
package com.obderia.nbbank.index;

import android.view.View;

final class NewIndexLoginRestoreClickListener implements View.OnClickListener
{
	final NewIndexLogoutConfirmListener parentListener;
	NewIndexLoginRestoreClickListener(NewIndexLogoutConfirmListener parentListener) {
		this.parentListener = parentListener;
	}
	@Override
	public final void onClick(View view)
	{
		parentListener.parentListener.activity.menuView.openMenu();
	}
}
