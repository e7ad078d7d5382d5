package com.obderia.nbbank.js;

final class HideViewTask implements Runnable
{
    final SysClientJsImpl owner;
    
    HideViewTask(SysClientJsImpl owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.view.setVisibility(8);
    }
}
