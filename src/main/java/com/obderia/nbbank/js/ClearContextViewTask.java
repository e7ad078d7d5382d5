/*
 * Hides the owner's context view, drops the reference to it and clears the static load flag, so a
 * later load starts fresh.
 */
package com.obderia.nbbank.js;

import android.view.View;

final class ClearContextViewTask implements Runnable
{
    final SysClientJsImpl owner;
    
    ClearContextViewTask(SysClientJsImpl owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.contextview.setVisibility(View.GONE);
        owner.contextview = null;
        SysClientJsImpl.iscontextLoad = false;
    }
}
