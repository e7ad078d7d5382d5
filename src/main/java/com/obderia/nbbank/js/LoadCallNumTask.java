package com.obderia.nbbank.js;

import android.view.WindowManager;

final class LoadCallNumTask implements Runnable
{
    final SysClientJsImpl owner;
    
    LoadCallNumTask(SysClientJsImpl webviewjs)
    {
        owner = webviewjs;
    }

    public final void run()
    {
        owner.iscallNumLoad = true;
        owner.content.getSystemService("window");
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-1, -1, 1000, 8, 1);
        layoutParams.gravity = 80;
    }
}
