/*
 * Canvas transformer that scales the sliding content around its centre as the menu opens.
 */
package com.obderia.nbbank.index;

import android.graphics.Canvas;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

final class SlidingCanvasTransformer implements SlidingMenu.CanvasTransformer {
    final NewIndexActivity activity;

    SlidingCanvasTransformer(NewIndexActivity activity) {
        this.activity = activity;
    }

    public final void transformCanvas(Canvas canvas, float percentOpen) {
        // Maps an open fraction of 0 to 1 onto a scale of 0.75 to 1.0. For example, half open
        // gives 0.25*0.5+0.75 = 0.875.
        float scale = (float) ((0.25d * percentOpen) + 0.75d);
        canvas.scale(scale, scale, canvas.getWidth() / 2, canvas.getHeight() / 2);
    }
}
