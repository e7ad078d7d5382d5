/*
 * Runnable step that advances currentItem by one, wrapping modulo the slide count (2 of 3 becomes
 * 0), then posts an empty message to the slideshow's handler.
 */
package com.obderia.jybank;

/** 
 * 类描述   轮播广告
 *         
 */
final class SlideShowTask implements Runnable {

	 SlideShowTask(SlideShowView slideShowView) {
		this.slideShow = slideShowView;
	}

	final SlideShowView slideShow;

	public final void run() {
		synchronized (slideShow.viewPager) {
			slideShow.currentItem = (1 + slideShow.currentItem)
					% slideShow.imageViewsList.size();
			slideShow.handler.obtainMessage().sendToTarget();
			return;
		}
	}
}
