/*
 * Main-thread message handler for MapViewActivity. Message 1, which MapPageClient sends one second
 * after the map page loads, calls showMap. Message 3 shows an alert whose only button closes the
 * activity through MapDialogClickListener. Any other code does nothing.
 */
package com.obderia.jybank;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

final class MapHandler extends Handler
{
    final MapViewActivity activity;

    MapHandler(MapViewActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what)
        {
        case 1:
            activity.showMap();
            break;

        case 3:
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            builder.setMessage("\u83B7\u53D6\u7ECF\u7EAC\u5EA6\u4FE1\u606F\u5931\u8D25\uFF01");
            builder.setPositiveButton("\u786E\u5B9A", new MapDialogClickListener(this));
            builder.show();
            break;
        }
    }
}
