/*
 * Same behaviour as HomePagerListener. The selected page picks the matching tab, and a
 * still-running edge effect is acted on when the scroll state changes.
 */
package com.obderia.nbbank.index;

import android.support.v4.view.ViewPager;

import com.obderia.base.SessionManager;

final class ServicePagerListener implements ViewPager.OnPageChangeListener
{
	final NewIndexActivity activity;
	ServicePagerListener(NewIndexActivity parentActivity) {
		activity = parentActivity;
	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{
		// A right edge effect still animating at a scroll-state change selects tab 3, which
		// onPageSelected never chooses.
		if (activity.rightEdgeEffect != null) {
			if (!activity.rightEdgeEffect.isFinished()) {
				activity.selectTab(3);
			}
		}
		if (activity.leftEdgeEffect != null) {
			// The left edge acts only when no session is logged in, and it does so by calling
			// closeSlidingMenu.
			if (!activity.leftEdgeEffect.isFinished()) {
				if(!SessionManager.getInstance().isLoggedIn()) {
					activity.closeSlidingMenu();
				}
			}
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		// Only pages 0 to 2 have a matching tab here, and other pages change nothing.
		if (position == 0)
			activity.selectTab(0);
		else if (position == 1)
			activity.selectTab(1);
		else if (position == 2)
			activity.selectTab(2);
	}
}
