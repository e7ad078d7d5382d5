/*
 * Scroller that makes a ViewPager page over a fixed time. attachTo swaps it in for the pager's
 * private mScroller field by reflection. Both startScroll overloads then use this object's
 * duration in milliseconds: 2000 by default, or 700 after setQuickDuration.
 */
package com.obderia.nbbank.index;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

public final class FixedSpeedScroller extends Scroller {
	private int duration = 2000;

	public FixedSpeedScroller(Context context) {
		super(context);
	}

	public final void setQuickDuration() {
		this.duration = 700;
	}

	public final void attachTo(ViewPager viewPager) {
		try {
			Field mScrollerField = ViewPager.class
					.getDeclaredField("mScroller");
			mScrollerField.setAccessible(true);
			// If the field is missing or can't be set, the exception is only printed and the pager
			// keeps its own scroller.
			mScrollerField.set(viewPager, this);

		} catch (Exception exception) {

			exception.printStackTrace();

		}
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy,
			int duration) {
		super.startScroll(startX, startY, dx, dy, this.duration);

	}
}
