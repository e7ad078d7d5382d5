package com.obderia.nbbank.js;

import android.view.WindowManager;

import com.brinevik.jybank.R;

final class AddKeypadPanelTask implements Runnable
{
    final SysClientJsImpl owner;
    
    AddKeypadPanelTask(SysClientJsImpl owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        WindowManager windowManager = (WindowManager)owner.content.getSystemService("window");
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -1, 1000, 8, 1);
        params.gravity = 80;
        owner.view.findViewById(R.id.digitkeypdpanel).getBackground().setAlpha(140);
        windowManager.addView(owner.view, params);
        owner.isLoad = true;
    }
}
