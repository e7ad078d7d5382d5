/*
 * Makes the call-number pad visible again; callNumview must already exist, as LoadCallNumTask
 * builds it.
 */
package com.obderia.nbbank.js;

import android.view.View;

final class ShowCallNumViewTask implements Runnable
{
    final SysClientJsImpl owner;
    
    ShowCallNumViewTask(SysClientJsImpl owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.callNumview.setVisibility(View.VISIBLE);
    }
}
