package com.obderia.nbbank.guide;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * Serves a fixed list of prebuilt page views. Position i always maps to views.get(i).
 */
public final class GuidePagerAdapter extends PagerAdapter {
    private ArrayList<View> views;

    public GuidePagerAdapter(ArrayList<View> views) 
    {
    	super();
        this.views = views;
    }

    public final void destroyItem(View v, int i, Object object)
    {
        ((ViewPager)v).removeView(views.get(i));
    }
    
    public final int getCount()
    {
        // A null list counts as zero pages.
        return views != null ? views.size() : 0;
    }

    public final Object instantiateItem(View v, int i)
    {
        ((ViewPager)v).addView(views.get(i), 0);
        return views.get(i);
    }

    public final boolean isViewFromObject(View v, Object obj) 
	{
        // This works because instantiateItem returns the page view itself as the key.
        return v == obj;
    }
    
}
