package com.obderia.nbbank.js;

final class ShowViewTask implements Runnable
{
    final SysClientJsImpl owner;
    
    ShowViewTask(SysClientJsImpl webviewjs)
    {
        owner = webviewjs;
    }

    public final void run()
    {
        owner.view.setVisibility(0);
    }
}
