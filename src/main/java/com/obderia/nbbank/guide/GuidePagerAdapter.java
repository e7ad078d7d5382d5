/*
 * Feeds a fixed list of already-inflated views to a ViewPager and uses each view itself as its
 * page key.
 */
package com.obderia.nbbank.guide;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public final class GuidePagerAdapter extends PagerAdapter {
    private ArrayList<View> views;

    public GuidePagerAdapter(ArrayList<View> views) 
    {
    	super();
        this.views = views;
    }

    public final void destroyItem(View container, int position, Object object)
    {
        ((ViewPager)container).removeView(views.get(position));
    }
    
    public final int getCount()
    {
        // A null list yields zero pages rather than throwing.
        return views != null ? views.size() : 0;
    }

    public final Object instantiateItem(View container, int position)
    {
        ((ViewPager)container).addView(views.get(position), 0);
        // Returning the view itself as the key is what lets isViewFromObject match pages by
        // identity.
        return views.get(position);
    }

    public final boolean isViewFromObject(View view, Object object) 
	{
        return view == object;
    }
    
}
