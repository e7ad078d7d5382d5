package com.obderia.jybank;

import android.view.View;
import android.widget.AdapterView;

final class NearbyItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final MerchantNearbyActivity activity;

    NearbyItemClickListener(MerchantNearbyActivity merchantnearbyactivity)
    {
        super();
        activity = merchantnearbyactivity;
    }

    /**
     * Opens the nearby list for the tapped position. The row view and id are ignored.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        activity.openNearbyList(i);
    }
}
