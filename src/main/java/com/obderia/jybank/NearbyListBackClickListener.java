/*
 * Back button handler for MerchantNearbyListActivity. Any click on the attached view finishes the
 * activity without changing other state.
 */
package com.obderia.jybank;

import android.view.View;

final class NearbyListBackClickListener
    implements android.view.View.OnClickListener
{
    final MerchantNearbyListActivity activity;

    NearbyListBackClickListener(MerchantNearbyListActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
