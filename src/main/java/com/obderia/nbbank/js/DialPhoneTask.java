/*
 * Opens the phone dialer with the given number filled in through a tel: URI; ACTION_DIAL only
 * prefills the number and leaves placing the call to the user.
 */
package com.obderia.nbbank.js;

import android.content.Intent;
import android.net.Uri;

final class DialPhoneTask implements Runnable
{
    private final String number;
    final SysClientJsImpl owner;
    
    DialPhoneTask(SysClientJsImpl owner, String phoneNumber)
    {
        this.owner = owner;
        number = phoneNumber;
    }

    public final void run()
    {
        Uri uri = Uri.parse((new StringBuilder("tel:")).append(number).toString());
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, uri);
        owner.act.startActivity(dialIntent);
    }
}
