package com.obderia.nbbank.js;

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
            owner.titleBarLayout.setVisibility(8);
    }
}
