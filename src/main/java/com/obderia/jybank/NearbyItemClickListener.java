/*
 * Item click handler for MerchantNearbyActivity. It passes only the tapped row's position to
 * openNearbyList and ignores the row view and id.
 */
package com.obderia.jybank;

import android.view.View;
import android.widget.AdapterView;

final class NearbyItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final MerchantNearbyActivity activity;

    NearbyItemClickListener(MerchantNearbyActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.openNearbyList(position);
    }
}
