/*
 * Location callback for MerchantNearbyListActivity. It stores the newest fix as strings in the
 * static lastPosX (longitude) and lastPosY (latitude), and reloads the list only when the
 * activity's infoFlag is set. Null locations are ignored.
 */
package com.obderia.jybank;

import android.location.Location;

import com.baidu.mapapi.LocationListener;

final class MerchantNearbyLocationListener
    implements LocationListener
{
    final MerchantNearbyListActivity activity;

    MerchantNearbyLocationListener(MerchantNearbyListActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(Location location)
    {
        if(location != null)
        {
            MerchantNearbyListActivity.lastPosX = String.valueOf(location.getLongitude());
            MerchantNearbyListActivity.lastPosY = String.valueOf(location.getLatitude());
            if(activity.infoFlag)
            {
                activity.resetAndLoad();
            }
        }
    }
}
