package com.obderia.nbbank.js;

final class HideTitleBarTask implements Runnable
{
    final SysClientJsImpl owner;

    HideTitleBarTask(SysClientJsImpl webviewjs)
    {
        owner = webviewjs;
    }

    public final void run()
    {
        if(owner.titleBarLayout != null)
            owner.titleBarLayout.setVisibility(8);
    }
}
