package com.obderia.jybank;

import android.support.v4.view.ViewPager;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener
{
  final IndividualIncomeTaxActivity activity;

  TabPageChangeListener(IndividualIncomeTaxActivity paramIndividualIncomeTaxActivity)
  {
    this.activity = paramIndividualIncomeTaxActivity;
  }

  public final void onPageScrollStateChanged(int paramInt)
  {
  }

  public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  /**
   * Swiping a page also updates the tab highlight through selectTab, using the same index.
   */
  public final void onPageSelected(int paramInt)
  {
    this.activity.pager.setCurrentItem(paramInt);
    this.activity.selectTab(paramInt);
  }
}
