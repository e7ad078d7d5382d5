/*
 * Runs on the thread whose looper was current at construction and moves the slideshow's ViewPager
 * to its currentItem.
 */
package com.obderia.jybank;

import android.os.Handler;
import android.os.Message;

/** 
 * 类描述    轮播广告
 *         
 */
final class SlideShowHandler extends Handler {

	 SlideShowHandler(SlideShowView slideShowView) {
		slideShow = slideShowView;
	}

	final SlideShowView slideShow;

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		slideShow.viewPager.setCurrentItem(slideShow.currentItem);
	}
}
