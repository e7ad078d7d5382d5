/*
 * Keeps the tabs in step with swipes: when a page is selected it sets the pager to that page and
 * calls selectTab with the same index; the scroll callbacks do nothing.
 */
package com.obderia.jybank;

import android.support.v4.view.ViewPager;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener
{
  final IndividualIncomeTaxActivity activity;

  TabPageChangeListener(IndividualIncomeTaxActivity activity)
  {
    this.activity = activity;
  }

  public final void onPageScrollStateChanged(int state)
  {
  }

  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  public final void onPageSelected(int position)
  {
    this.activity.pager.setCurrentItem(position);
    this.activity.selectTab(position);
  }
}
