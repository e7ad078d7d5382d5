/*
 * Moves the pager to page 1 and selects tab 1, so that the pager and the tab bar show the same
 * page.
 */
package com.obderia.nbbank.index;

import android.view.View;

final class ServiceTabClickListener implements View.OnClickListener {
	final NewIndexActivity activity;
	ServiceTabClickListener(NewIndexActivity parentActivity) {
		activity = parentActivity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.viewPager.setCurrentItem(1);
		activity.selectTab(1);
	}
}
