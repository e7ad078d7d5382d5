/*
 * Shared click handler for MerchantGroup's three tab icons. It gives the clicked icon its _02
 * background and the other two their _01 background, then acts: the home icon finishes the group,
 * the nearby icon switches content to 1 and the search icon switches it to 2.
 */
package com.obderia.jybank;

import android.view.View;

import com.brinevik.jybank.R;

final class MerchantGroupTabClickListener
    implements android.view.View.OnClickListener
{
    final MerchantGroup group;

    MerchantGroupTabClickListener(MerchantGroup group)
    {
        super();
        this.group = group;
    }

    @Override
    public final void onClick(View view)
    {
        // Views are compared by identity, so only these three exact icon views react and any other
        // view is ignored.
        if(view == group.mainIcon)
        {
            group.mainIcon.setBackgroundResource(R.drawable.tab_mn_home_02);
            group.nearbyIcon.setBackgroundResource(R.drawable.tab_merchantnearby_01);
            group.searchIcon.setBackgroundResource(R.drawable.tab_merchantsearch_01);
            group.finish();
        } else if(view == group.nearbyIcon)
        {
            group.mainIcon.setBackgroundResource(R.drawable.tab_mn_home_01);
            group.nearbyIcon.setBackgroundResource(R.drawable.tab_merchantnearby_02);
            group.searchIcon.setBackgroundResource(R.drawable.tab_merchantsearch_01);
            MerchantGroup.switchContent(group, 1);
        } else if(view == group.searchIcon)
        {
            group.mainIcon.setBackgroundResource(R.drawable.tab_mn_home_01);
            group.nearbyIcon.setBackgroundResource(R.drawable.tab_merchantnearby_01);
            group.searchIcon.setBackgroundResource(R.drawable.tab_merchantsearch_02);
            MerchantGroup.switchContent(group, 2);
        }
    }
}
