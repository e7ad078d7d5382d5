package com.obderia.nbbank.js;

final class HideViewTask implements Runnable
{
    final SysClientJsImpl owner;
    
    HideViewTask(SysClientJsImpl webviewjs)
    {
        owner = webviewjs;
    }

    public final void run()
    {
        owner.view.setVisibility(8);
    }
}
