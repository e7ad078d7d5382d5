package com.obderia.jybank;

import android.os.Bundle;
import android.widget.ImageView;

/**
 * Only posts a ShopImageSetter to the UI thread, so the bitmap load itself also runs on the UI
 * thread.
 */
final class ShopImageLoadThread extends Thread
{
    final MerchantNearbyDetailActivity activity;
    private final Bundle extras;
    private final ImageView imageView;

    ShopImageLoadThread(MerchantNearbyDetailActivity merchantnearbydetailactivity, ImageView imageview, Bundle bundle)
    {
        super();
        activity = merchantnearbydetailactivity;
        imageView = imageview;
        extras = bundle;
    }

    @Override
    public final void run()
    {
        activity.runOnUiThread(new ShopImageSetter(this, imageView, extras));
    }
}
