/*
 * Hides the owner's shared view; there is no null check, so the view must already exist.
 */
package com.obderia.nbbank.js;

import android.view.View;

final class HideViewTask implements Runnable
{
    final SysClientJsImpl owner;
    
    HideViewTask(SysClientJsImpl owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.view.setVisibility(View.GONE);
    }
}
