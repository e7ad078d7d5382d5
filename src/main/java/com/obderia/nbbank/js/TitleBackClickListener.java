/*
 * Click handler built by SetTitleBarTask that reaches the owner through the task and calls goBack.
 */
package com.obderia.nbbank.js;

import android.view.View;

final class TitleBackClickListener implements android.view.View.OnClickListener
{
    final SetTitleBarTask parent;
    
    TitleBackClickListener(SetTitleBarTask parent)
    {
        this.parent = parent;
    }

    public final void onClick(View view)
    {
        parent.owner.goBack();
    }
}
