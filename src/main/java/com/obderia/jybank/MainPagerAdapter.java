/*
 * Serves fragments from a fixed list to a ViewPager. Returning POSITION_NONE makes the pager
 * re-instantiate every item on notifyDataSetChanged. When a position's needsRefresh flag is set,
 * instantiateItem replaces that position's fragment and then clears the flag.
 */
package com.obderia.jybank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class MainPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fm;
    private ArrayList<Fragment> fragment;
	private List<String> titleList = new ArrayList<String>();
	/**
	 * Indexed by position modulo its length of 2, so positions 0 and 2 share one flag.
	 */
	boolean[] needsRefresh=new boolean[2];

	public MainPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        
        super(fm);
        this.fm = fm;
        this.fragment = fragments;
   }

    
    @Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

    @Override
  public Fragment getItem(int position) {
      return fragment.get(position % fragment.size());
    
  }

  @Override
  public int getCount() {
      return fragment.size();
  }

 

  @Override
	public Object instantiateItem(ViewGroup container, int position) {

		Fragment fragment = (Fragment) super.instantiateItem(container,
				position);
		String tag = fragment.getTag();
		// 需要刷新时用新的Fragment替换旧的
		if (needsRefresh[position % needsRefresh.length]) {
			FragmentTransaction ft = fm.beginTransaction();
			// The fragment found by the base class is removed, and the one from getItem is added
			// under the same tag in one transaction. This lets the tag lookup in
			// FragmentPagerAdapter find it next time.
			ft.remove(fragment);
			fragment= getItem(position);
			ft.add(container.getId(), fragment, tag);
			ft.attach(fragment);
			ft.commit();
			needsRefresh[position % needsRefresh.length] = false;
		}
		return fragment;
	}
}
