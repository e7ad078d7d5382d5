/*
 * Click handler that starts ACTION_DIAL with a tel: URI made from the stored number. This opens
 * the dialer with that number filled in and leaves it to the user to place the call.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class DialTelClickListener
    implements android.view.View.OnClickListener
{
    final MerchantNearbyDetailActivity activity;
    private final String phoneNumber;

    DialTelClickListener(MerchantNearbyDetailActivity activity, String phoneNumber)
    {
        super();
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onClick(View view)
    {
        Uri uri = Uri.parse((new StringBuilder("tel:")).append(phoneNumber).toString());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        activity.startActivity(intent);
    }
}
