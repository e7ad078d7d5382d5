/*
 * Click handler that opens MapViewActivity for the merchant on the detail screen. It passes posX
 * as the longitude extra and posY as the latitude extra, both turned into strings with
 * String.valueOf.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.view.View;

final class OpenMapClickListener
    implements android.view.View.OnClickListener
{
    final MerchantNearbyDetailActivity activity;

    OpenMapClickListener(MerchantNearbyDetailActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), MapViewActivity.class);
        // Limits the intent to this app's own package.
        intent.setPackage(activity.getPackageName());
        intent.putExtra("longitude", String.valueOf(activity.posX));
        intent.putExtra("latitude", String.valueOf(activity.posY));
        activity.startActivity(intent);
    }
}
