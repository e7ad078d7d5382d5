/*
 * Back button handler for MerchantNearbyDetailActivity. A click finishes the activity and keeps
 * the default exit transition, unlike the map screen.
 */
package com.obderia.jybank;

import android.view.View;

final class NearbyDetailBackClickListener
    implements android.view.View.OnClickListener
{
    final MerchantNearbyDetailActivity activity;

    NearbyDetailBackClickListener(MerchantNearbyDetailActivity activity)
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
