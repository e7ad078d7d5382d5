package com.obderia.nbbank.js;

import android.view.View;

final class TitleExitClickListener implements android.view.View.OnClickListener
{
    final SetTitleBarTask parent;
    
    TitleExitClickListener(SetTitleBarTask settitlebartask)
    {
        parent = settitlebartask;
    }

    public final void onClick(View view)
    {
        parent.owner.goExist();
    }
}
