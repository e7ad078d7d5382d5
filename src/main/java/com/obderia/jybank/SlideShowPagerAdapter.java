package com.obderia.jybank;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.obderia.nbbank.index.MyViewPager;

import java.util.List;

/**
 * Pages are the ImageViews themselves, one fixed instance per position; the container passed in
 * must be a MyViewPager.
 */
final class SlideShowPagerAdapter extends PagerAdapter {

	private List<ImageView> imageViews;

	public SlideShowPagerAdapter(SlideShowView slideShowView,
			List paramList) {
		slideShow = slideShowView;
		imageViews = paramList;
	}

	final SlideShowView slideShow;

	public final void destroyItem(View paramView, int paramInt, Object paramObject) {
		((MyViewPager)paramView).removeView(imageViews.get(paramInt));
	}

	public final void finishUpdate(View paramView) {
	}

	public final int getCount() {
		return imageViews.size();
	}

	/**
	 * Adds the stored view and rebinds its click listener to this position; the view itself is
	 * returned as the page key.
	 */
	public final Object instantiateItem(View paramView, int paramInt) {
		((MyViewPager)paramView).addView(imageViews.get(paramInt));
		imageViews.get(paramInt).setOnClickListener(new SlideShowItemClickListener(
				this, paramInt));
		return imageViews.get(paramInt);
	}

	public final boolean isViewFromObject(View paramView, Object paramObject) {
		// Identity check works because instantiateItem returns the view as its key.
		return paramView == paramObject;
	}

	public final void restoreState(Parcelable paramParcelable,
			ClassLoader paramClassLoader) {
	}

	/**
	 * Nothing is saved, so pages are rebuilt from the list after a restore.
	 */
	public final Parcelable saveState() {
		return null;
	}

	public final void startUpdate(View paramView) {
	}
}
