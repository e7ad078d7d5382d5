package com.obderia.jybank;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class RadiusSpinnerListener
    implements android.widget.AdapterView.OnItemSelectedListener
{
    final MerchantNearbyListActivity activity;

    RadiusSpinnerListener(MerchantNearbyListActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Positions 0, 1 and 2 map to 1500, 1000 and 500. Any other position leaves radius at 0 and
        // changes nothing.
        int radius = 0;
        // search radius in metres for the selected position
        switch(position)
        {
        case 0:
            radius = 1500;
            break;

        case 1:
            radius = 1000;
            break;

        case 2:
            radius = 500;
            break;

        default:
            break;
        }
        // Reloads only when the radius actually changes. Gravity.LEFT is applied to the selected
        // view, which must be a TextView.
        if(radius > 0 && activity.range != radius)
        {
            ((TextView)view).setGravity(Gravity.LEFT);
            activity.range = radius;
            activity.resetAndLoad();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent)
    {
    }
}
