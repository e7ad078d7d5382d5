/*
 * Background thread that opens the GPRS connection, then clears the static initGprsConnThread
 * reference when that returns.
 */
package com.talridex.net;

import android.content.Context;

final class GprsConnectThread extends Thread
{
    final Context context;

    GprsConnectThread(Context context)
    {
        this.context = context;
    }

    public final void run()
    {
        DataNetworkUtils.openGprsConnection(context);
        DataNetworkUtils.initGprsConnThread = null;
    }
}
