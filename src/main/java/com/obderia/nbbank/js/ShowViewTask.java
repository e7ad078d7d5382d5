package com.obderia.nbbank.js;

final class ShowViewTask implements Runnable
{
    final SysClientJsImpl owner;
    
    ShowViewTask(SysClientJsImpl owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.view.setVisibility(0);
    }
}
