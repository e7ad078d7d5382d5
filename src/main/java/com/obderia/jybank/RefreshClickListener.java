/*
 * Refresh button handler that calls resetAndLoad on MerchantNearbyListActivity, the same reload
 * that the spinners and location updates trigger.
 */
package com.obderia.jybank;

import android.view.View;

final class RefreshClickListener
    implements android.view.View.OnClickListener
{
    final MerchantNearbyListActivity activity;

    RefreshClickListener(MerchantNearbyListActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.resetAndLoad();
    }
}
