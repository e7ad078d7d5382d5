package com.obderia.nbbank.js;

import android.view.WindowManager;

import com.obderia.jybank.DigitKeypad;
import com.brinevik.jybank.R;

final class LoadCallNumTask implements Runnable
{
    final SysClientJsImpl owner;
    
    LoadCallNumTask(SysClientJsImpl owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.iscallNumLoad = true;
        WindowManager windowManager = (WindowManager)owner.content.getSystemService("window");
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-1, -1, 1000, 8, 1);
        layoutParams.gravity = 80;
        // the number is typed on a digit pad whose OK hands it to hideCallNumPad
        if (owner.callNumview == null) {
            owner.callNumview = new DigitKeypad(owner.content, owner).createView();
            owner.callNumview.findViewById(R.id.digitkeypad_ok).setOnClickListener(new CallNumOkListener(owner));
            windowManager.addView(owner.callNumview, layoutParams);
        }
        owner.callNumview.setVisibility(0);
    }
}
