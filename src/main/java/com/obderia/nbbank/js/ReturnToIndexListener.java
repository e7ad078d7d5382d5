/*
 * Dialog button handler that ends the session and returns to the index screen.
 */
package com.obderia.nbbank.js;

import android.content.DialogInterface;
import android.content.Intent;

import com.obderia.base.SessionManager;

final class ReturnToIndexListener implements android.content.DialogInterface.OnClickListener
{
    final SysClientJsImpl owner;
    
    ReturnToIndexListener(SysClientJsImpl owner)
    {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        SessionManager.getInstance().clearSession();
        // The target is resolved by action name and limited to this app's package; CLEAR_TOP
        // finishes any activities above an existing instance of it.
        Intent newIntent = new Intent("com.obderia.jybank.index.NewIndexActivity");
        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        newIntent.setPackage(owner.act.getPackageName());
        owner.act.startActivity(newIntent);
    }
}
