/*
 * Pager adapter over a fixed list of slide ImageViews. instantiateItem adds a position's view to
 * the container and gives it a click listener for that position; destroyItem removes it. Each
 * page's key object is the view itself, and no state is saved or restored.
 */
package com.obderia.jybank;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.obderia.nbbank.index.MyViewPager;

import java.util.List;

final class SlideShowPagerAdapter extends PagerAdapter {

	private List<ImageView> imageViews;

	public SlideShowPagerAdapter(SlideShowView slideShowView,
			List imageViews) {
		slideShow = slideShowView;
		this.imageViews = imageViews;
	}

	final SlideShowView slideShow;

	public final void destroyItem(View container, int position, Object object) {
		((MyViewPager)container).removeView(imageViews.get(position));
	}

	public final void finishUpdate(View container) {
	}

	public final int getCount() {
		return imageViews.size();
	}

	public final Object instantiateItem(View container, int position) {
		((MyViewPager)container).addView(imageViews.get(position));
		imageViews.get(position).setOnClickListener(new SlideShowItemClickListener(
				this, position));
		return imageViews.get(position);
	}

	/**
	 * Identity comparison works because instantiateItem returns the ImageView itself as the key.
	 */
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public final void restoreState(Parcelable state,
			ClassLoader loader) {
	}

	public final Parcelable saveState() {
		return null;
	}

	public final void startUpdate(View container) {
	}
}
