package com.obderia.jybank;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class RadiusSpinnerListener
    implements android.widget.AdapterView.OnItemSelectedListener
{
    final MerchantNearbyListActivity activity;

    RadiusSpinnerListener(MerchantNearbyListActivity merchantnearbylistactivity)
    {
        super();
        activity = merchantnearbylistactivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Positions 0, 1 and 2 map to 1500, 1000 and 500. Any other position leaves j at 0 and
        // changes nothing.
        int j = 0;
        // search radius in metres for the selected position
        switch(i)
        {
        case 0:
            j = 1500;
            break;

        case 1:
            j = 1000;
            break;

        case 2:
            j = 500;
            break;

        default:
            break;
        }
        // Reloads only when the radius actually changes. Gravity 3 is Gravity.LEFT, applied to the
        // selected view, which must be a TextView.
        if(j > 0 && activity.range != j)
        {
            ((TextView)view).setGravity(3);
            activity.range = j;
            activity.resetAndLoad();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterview)
    {
    }
}
