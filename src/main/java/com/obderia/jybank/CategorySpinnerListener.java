/*
 * Spinner listener that stores the chosen category position on MerchantNearbyListActivity and
 * reloads the merchant list.
 */
package com.obderia.jybank;

import android.view.View;
import android.widget.AdapterView;

final class CategorySpinnerListener
    implements android.widget.AdapterView.OnItemSelectedListener
{
    final MerchantNearbyListActivity activity;

    CategorySpinnerListener(MerchantNearbyListActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Picking the position already stored does nothing, so a repeat selection triggers no
        // extra load. onNothingSelected is left empty.
        if(activity.selectedTypeIndex != position)
        {
            activity.selectedTypeIndex = position;
            activity.resetAndLoad();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent)
    {
    }
}
