/*
 * Click handler from SetTitleBarTask that reaches the owner through the task and calls goExist.
 */
package com.obderia.nbbank.js;

import android.view.View;

final class TitleExitClickListener implements android.view.View.OnClickListener
{
    final SetTitleBarTask parent;
    
    TitleExitClickListener(SetTitleBarTask parent)
    {
        this.parent = parent;
    }

    public final void onClick(View view)
    {
        parent.owner.goExist();
    }
}
