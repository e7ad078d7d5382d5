/*
 * Click handler that starts the activity registered for a main-screen action name, limited to this
 * app's package so no other app can answer the intent.
 */
package com.obderia.nbbank.js;

import android.content.Intent;
import android.view.View;

final class TitleHomeClickListener implements android.view.View.OnClickListener
{
    final SetTitleBarTask parent;
    
    TitleHomeClickListener(SetTitleBarTask parent)
    {
        this.parent = parent;
    }

    public final void onClick(View view)
    {
        Intent homeIntent = new Intent("com.brinevik.activity.MainActivity");
        homeIntent.setPackage(parent.owner.act.getPackageName());
        parent.owner.act.startActivity(homeIntent);
    }
}
