/*
 * Moves the pager to page 0 and selects tab 0, so that the pager and the tab bar both show the
 * first page.
 */
package com.obderia.nbbank.index;

import android.view.View;

//点击了tab1
final class NewIndexHomeTabClickListener implements View.OnClickListener
{
	final NewIndexActivity activity;
	NewIndexHomeTabClickListener(NewIndexActivity parentActivity) {
		activity = parentActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.viewPager.setCurrentItem(0);
		activity.selectTab(0);
	}
}
