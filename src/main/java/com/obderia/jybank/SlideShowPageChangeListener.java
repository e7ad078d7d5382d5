package com.obderia.jybank;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.brinevik.jybank.R;

/** 
 * 类描述 轮播广告 
 *         
 */
final class SlideShowPageChangeListener implements ViewPager.OnPageChangeListener {

	/**
	 * Set true by SCROLL_STATE_SETTLING and false by SCROLL_STATE_DRAGGING, whatever its name says.
	 */
	boolean dragging;
	
	 SlideShowPageChangeListener(
			SlideShowView paramSlideShowView) {
		slideShow = paramSlideShowView;
		dragging = false;
	}

	final SlideShowView slideShow;

	/**
	 * At idle, jumps between the first and last page only when no settle has followed the latest
	 * drag.
	 */
	public final void onPageScrollStateChanged(int paramInt) {
		switch (paramInt) {
		case ViewPager.SCROLL_STATE_IDLE:
			// 停止滑动时在首尾页之间循环
			if ((slideShow.viewPager.getCurrentItem() == -1 + slideShow.viewPager
					.getAdapter().getCount()) && !dragging) {
				slideShow.viewPager.setCurrentItem(0);
			} else if ((slideShow.viewPager.getCurrentItem() == 0) && !dragging) {
				slideShow.viewPager.setCurrentItem(-1 + slideShow.viewPager
						.getAdapter().getCount());
			}
			break;
		case ViewPager.SCROLL_STATE_SETTLING:
			dragging = true;
			break;
		case ViewPager.SCROLL_STATE_DRAGGING:
			dragging = false;
			break;
		}
	}

	public final void onPageScrolled(int paramInt1, float paramFloat,
			int paramInt2) {
	}

	/**
	 * Keeps currentItem in step with manual swipes so autoplay resumes from the shown page; dots
	 * match pages by index.
	 */
	public final void onPageSelected(int paramInt) {
		slideShow.currentItem = paramInt;
		for (int i = 0;; i++) {
			if (i >= slideShow.dotViewsList.size())
				return;
			if (i == paramInt) {
				slideShow.dotViewsList.get(paramInt).setBackgroundResource(
						R.drawable.lun1);
			} else {
				slideShow.dotViewsList.get(i).setBackgroundResource(
						R.drawable.lun2);
			}
		}
	}
}
