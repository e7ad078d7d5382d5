/*
 * Keeps the slideshow's currentItem and indicator dots in step with the ViewPager and wraps
 * between the first and last pages. On idle after a drag that did not settle, the last page jumps
 * to the first and the first page jumps to the last. With 4 pages, dragging past page 3 lands on
 * 0.
 */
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
	 * Set true by SCROLL_STATE_SETTLING and false by SCROLL_STATE_DRAGGING.
	 */
	boolean settled;
	
	 SlideShowPageChangeListener(
			SlideShowView slideShowView) {
		slideShow = slideShowView;
		settled = false;
	}

	final SlideShowView slideShow;

	public final void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_IDLE:
			// 停止滑动时在首尾页之间循环
			if ((slideShow.viewPager.getCurrentItem() == -1 + slideShow.viewPager
					.getAdapter().getCount()) && !settled) {
				slideShow.viewPager.setCurrentItem(0);
			} else if ((slideShow.viewPager.getCurrentItem() == 0) && !settled) {
				slideShow.viewPager.setCurrentItem(-1 + slideShow.viewPager
						.getAdapter().getCount());
			}
			break;
		case ViewPager.SCROLL_STATE_SETTLING:
			settled = true;
			break;
		case ViewPager.SCROLL_STATE_DRAGGING:
			settled = false;
			break;
		}
	}

	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	/**
	 * Highlights the dot at position with lun1 and sets every other dot to lun2; the loop returns
	 * once i reaches the dot count.
	 */
	public final void onPageSelected(int position) {
		slideShow.currentItem = position;
		for (int i = 0;; i++) {
			if (i >= slideShow.dotViewsList.size())
				return;
			if (i == position) {
				slideShow.dotViewsList.get(position).setBackgroundResource(
						R.drawable.lun1);
			} else {
				slideShow.dotViewsList.get(i).setBackgroundResource(
						R.drawable.lun2);
			}
		}
	}
}
