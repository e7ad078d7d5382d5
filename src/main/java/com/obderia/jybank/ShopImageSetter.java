package com.obderia.jybank;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Sets the shop image from the IMG_URL extra through BitmapCache. Any exception is swallowed and
 * leaves the view unchanged.
 */
final class ShopImageSetter
    implements Runnable
{
    final ShopImageLoadThread loadThread;
    private final Bundle extras;
    private final ImageView imageView;

    ShopImageSetter(ShopImageLoadThread shopimageloadthread, ImageView imageview, Bundle bundle)
    {
        super();
        loadThread = shopimageloadthread;
        imageView = imageview;
        extras = bundle;
    }

    @Override
    public final void run()
    {
        try
        {
            ImageView imageview = imageView;
            // The returned instance is not used; loadBitmap is called statically.
            BitmapCache.getInstance();
            Context context = loadThread.activity.context5;
            String s = extras.getString("IMG_URL");
            Bitmap bitmap = BitmapCache.loadBitmap(context, s);
            imageview.setImageBitmap(bitmap);
        }
        catch(Exception exception) { }
    }
}
