/*
 * Back button handler for MapViewActivity. It closes the activity and passes 0, 0 to
 * overridePendingTransition, so the close plays no animation.
 */
package com.obderia.jybank;

import android.view.View;

final class MapBackClickListener
    implements android.view.View.OnClickListener
{
    final MapViewActivity activity;

    MapBackClickListener(MapViewActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
