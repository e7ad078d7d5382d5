package com.obderia.nbbank.js;

final class ShowTitleBarTask implements Runnable
{
    final SysClientJsImpl owner;
    
    ShowTitleBarTask(SysClientJsImpl webviewjs)
    {
        owner = webviewjs;
    }

    public final void run()
    {
        if(owner.titleBarLayout != null)
            owner.titleBarLayout.setVisibility(0);
    }
}
