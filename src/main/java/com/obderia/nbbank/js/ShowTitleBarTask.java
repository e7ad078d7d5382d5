/*
 * Makes the owner's title bar layout visible and skips the call when the layout is null.
 */
package com.obderia.nbbank.js;

import android.view.View;

final class ShowTitleBarTask implements Runnable
{
    final SysClientJsImpl owner;
    
    ShowTitleBarTask(SysClientJsImpl owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        if(owner.titleBarLayout != null)
            owner.titleBarLayout.setVisibility(View.VISIBLE);
    }
}
