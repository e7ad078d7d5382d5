/*
 * Focus listener whose callback has an empty body, so attaching it has no effect on focus changes.
 */
package com.obderia.nbbank.js;

import android.view.View;

final class EmptyFocusChangeListener implements android.view.View.OnFocusChangeListener
{
    final SysClientJsImpl owner;
    
    EmptyFocusChangeListener(SysClientJsImpl owner)
    {
        this.owner = owner;
    }

    public final void onFocusChange(View view, boolean hasFocus)
    {
    }
}
