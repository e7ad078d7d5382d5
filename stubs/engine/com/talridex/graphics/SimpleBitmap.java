// Stand-in for the xface engine's class com.talridex.graphics.SimpleBitmap (the engine is not in this project).
package com.talridex.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A bitmap drawn from a drawable at its own size (at least 1x1).
 */
public final class SimpleBitmap {
    public final Bitmap bitmap;

    private SimpleBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static SimpleBitmap createFromDrawable(Drawable drawable) {
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return new SimpleBitmap(bitmap);
    }
}
