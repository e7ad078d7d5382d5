/*
 * Hides the owner's title bar layout and does nothing when the layout is null.
 */
package com.obderia.nbbank.js;

import android.view.View;

final class HideTitleBarTask implements Runnable
{
    final SysClientJsImpl owner;

    HideTitleBarTask(SysClientJsImpl owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        if(owner.titleBarLayout != null)
            owner.titleBarLayout.setVisibility(View.GONE);
    }
}
