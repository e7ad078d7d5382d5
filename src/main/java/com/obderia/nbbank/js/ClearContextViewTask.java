package com.obderia.nbbank.js;

final class ClearContextViewTask implements Runnable
{
    final SysClientJsImpl owner;
    
    ClearContextViewTask(SysClientJsImpl owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.contextview.setVisibility(8);
        owner.contextview = null;
        SysClientJsImpl.iscontextLoad = false;
    }
}
