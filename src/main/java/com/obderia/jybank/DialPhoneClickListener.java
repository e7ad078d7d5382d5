/*
 * Click handler that opens the phone dialer pre-filled with the number given at construction. It
 * builds a tel: URI and starts ACTION_DIAL, which shows the number without placing the call.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class DialPhoneClickListener
    implements android.view.View.OnClickListener
{
    final MerchantNearbyDetailActivity activity;
    private final String phoneNumber;

    DialPhoneClickListener(MerchantNearbyDetailActivity activity, String phoneNumber)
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
