/*
 * UI-thread step that ShopImageLoadThread posts once its download attempt ends. It reads the
 * IMG_URL extra again, gets the bitmap through BitmapCache.loadBitmap and sets it on the image
 * view. Any exception leaves the view unchanged.
 */
package com.obderia.jybank;

import android.os.Bundle;
import android.widget.ImageView;

final class ShopImageSetter
    implements Runnable
{
    final ShopImageLoadThread loadThread;
    private final Bundle extras;
    private final ImageView imageView;

    ShopImageSetter(ShopImageLoadThread loadThread, ImageView imageView, Bundle extras)
    {
        super();
        this.loadThread = loadThread;
        this.imageView = imageView;
        this.extras = extras;
    }

    @Override
    public final void run()
    {
        try
        {
            BitmapCache.getInstance();
            imageView.setImageBitmap(BitmapCache.loadBitmap(loadThread.activity.context5, extras.getString("IMG_URL")));
        }
        catch(Exception exception) { }
    }
}
