/*
 * Attaches the owner's shared view to the window manager as a full-size, non-focusable application
 * panel anchored at the bottom, with its digit-pad background partly see-through, and then marks
 * the view as loaded.
 */
package com.obderia.nbbank.js;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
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
        WindowManager windowManager = (WindowManager)owner.content.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.RGBA_8888);
        params.gravity = Gravity.BOTTOM;
        // Drawable alpha runs from 0 to 255, so 140 leaves the panel background a little over half
        // opaque.
        owner.view.findViewById(R.id.digitkeypdpanel).getBackground().setAlpha(140);
        windowManager.addView(owner.view, params);
        // This is set only after addView returns, so a failed add leaves isLoad false.
        owner.isLoad = true;
    }
}
