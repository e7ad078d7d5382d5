/*
 * Handler that shows a short toast with the save_to_favorite_success string from the activity's
 * resources, using context5, on the thread whose looper the handler is bound to.
 */
package com.obderia.jybank;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brinevik.jybank.R;

final class SaveFavoriteHandler extends Handler
{
    final MerchantNearbyDetailActivity activity;

    SaveFavoriteHandler(MerchantNearbyDetailActivity merchantNearbyDetailActivity)
    {
        super();
        activity = merchantNearbyDetailActivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // Every message shows a success toast.
        Toast.makeText(activity.context5, activity.getResources().getText(R.string.save_to_favorite_success), Toast.LENGTH_SHORT).show();
    }
}
