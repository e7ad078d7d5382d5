package com.obderia.jybank;

import android.os.Bundle;
import android.widget.ImageView;

/**
 * Downloads the shop image into BitmapCache off the UI thread, then posts a ShopImageSetter to the
 * UI thread, which takes the bitmap from the cache.
 */
final class ShopImageLoadThread extends Thread
{
    final MerchantNearbyDetailActivity activity;
    private final Bundle extras;
    private final ImageView imageView;

    ShopImageLoadThread(MerchantNearbyDetailActivity activity, ImageView imageView, Bundle extras)
    {
        super();
        this.activity = activity;
        this.imageView = imageView;
        this.extras = extras;
    }

    @Override
    public final void run()
    {
        try
        {
            BitmapCache.loadBitmap(activity.context5, extras.getString("IMG_URL"));
        }
        catch(Exception exception) { }
        activity.runOnUiThread(new ShopImageSetter(this, imageView, extras));
    }
}
