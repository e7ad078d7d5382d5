/*
 * Back button handler that finishes MerchantNearbyActivity, using the default close transition
 * because no override is applied.
 */
package com.obderia.jybank;

import android.view.View;

final class NearbyBackClickListener
    implements android.view.View.OnClickListener
{
    final MerchantNearbyActivity activity;

    NearbyBackClickListener(MerchantNearbyActivity activity)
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
