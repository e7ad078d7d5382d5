/*
 * Shows a number pad for the page. The first call builds a digit keypad bound to the owner, wires
 * its OK button and adds it to the window as a full-size, non-focusable bottom panel; later calls
 * only make the kept view visible again.
 */
package com.obderia.nbbank.js;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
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
        // The flag is set before the view is built, so it is true even if adding the view fails.
        owner.iscallNumLoad = true;
        WindowManager windowManager = (WindowManager)owner.content.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.RGBA_8888);
        layoutParams.gravity = Gravity.BOTTOM;
        // the number is typed on a digit pad whose OK hands it to hideCallNumPad
        if (owner.callNumview == null) {
            // The view is built and added only once because adding a view that is already attached
            // to the window manager throws.
            owner.callNumview = new DigitKeypad(owner.content, owner).createView();
            owner.callNumview.findViewById(R.id.digitkeypad_ok).setOnClickListener(new CallNumOkListener(owner));
            windowManager.addView(owner.callNumview, layoutParams);
        }
        owner.callNumview.setVisibility(View.VISIBLE);
    }
}
