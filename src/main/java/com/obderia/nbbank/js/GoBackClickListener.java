/*
 * Click handler that passes every click straight to the owner's goBack.
 */
package com.obderia.nbbank.js;

import android.view.View;

final class GoBackClickListener implements android.view.View.OnClickListener
{

    final SysClientJsImpl owner;

    GoBackClickListener(SysClientJsImpl owner)
    {
        this.owner = owner;
    }

    public final void onClick(View v)
    {
        owner.goBack();
    }
}
