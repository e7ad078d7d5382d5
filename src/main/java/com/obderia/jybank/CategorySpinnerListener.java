package com.obderia.jybank;

import android.view.View;
import android.widget.AdapterView;

final class CategorySpinnerListener
    implements android.widget.AdapterView.OnItemSelectedListener
{
    final MerchantNearbyListActivity activity;

    CategorySpinnerListener(MerchantNearbyListActivity merchantnearbylistactivity)
    {
        super();
        activity = merchantnearbylistactivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Spinners also report a selection when they are first laid out. This guard reloads only
        // when the category position actually changes.
        if(activity.selectedTypeIndex != i)
        {
            activity.selectedTypeIndex = i;
            activity.resetAndLoad();
        }
    }

    /**
     * When nothing is selected, the current category is kept.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterview)
    {
    }
}
