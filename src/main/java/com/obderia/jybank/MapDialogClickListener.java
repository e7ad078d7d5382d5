/*
 * Button handler for the alert MapHandler shows on message 3. It finishes the map activity using
 * the platform slide_in_left and slide_out_right animations.
 */
package com.obderia.jybank;

import android.content.DialogInterface;

final class MapDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final MapHandler handler;

    MapDialogClickListener(MapHandler handler)
    {
        super();
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        handler.activity.finish();
        handler.activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
