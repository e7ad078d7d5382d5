/*
 * Makes the owner's shared view visible; there is no null check, so the view must exist.
 */
package com.obderia.nbbank.js;

import android.view.View;

final class ShowViewTask implements Runnable
{
    final SysClientJsImpl owner;
    
    ShowViewTask(SysClientJsImpl owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.view.setVisibility(View.VISIBLE);
    }
}
