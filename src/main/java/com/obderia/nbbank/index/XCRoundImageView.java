/*
 * Image view that draws its bitmap through a circular mask. A circle is painted onto an offscreen
 * bitmap, the source is composited over it with SRC_IN so only pixels inside the circle remain,
 * and the result is stretched over the whole view.
 */
package com.obderia.nbbank.index;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class XCRoundImageView extends ImageView {

	public XCRoundImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * One Paint is reused across draws; its xfermode is set for masking and cleared by reset
	 * before the final draw.
	 */
	private Paint paint;

	public XCRoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();

	}

	@Override
	protected void onDraw(Canvas canvas) {

		Drawable drawable = getDrawable();

		// With no drawable the normal drawing runs; otherwise the drawable must be a
		// BitmapDrawable, or the cast fails.
		if (drawable == null) {
			super.onDraw(canvas);
			return;
		}

		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		final Canvas outputCanvas = new Canvas(output);

		final int color = 0xff424242;
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		paint.setAntiAlias(true);
		// The offscreen bitmap starts fully transparent, so areas outside the circle stay
		// transparent.
		outputCanvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// 画一个圆形，之后再传入Xfermode形式
		int width = bitmap.getWidth();
		// Center and radius both come from the width, for example center (100,100) and radius 100
		// for a 200-wide bitmap; the circle's color never shows, because SRC_IN keeps source
		// pixels only where the circle is opaque.
		outputCanvas.drawCircle(width / 2, width / 2, width / 2, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		outputCanvas.drawBitmap(bitmap, rect, rect, paint);

		// 将圆形图片缩放绘制到整个控件区域
		Rect src = new Rect(0, 0, output.getWidth(), output.getHeight());
		Rect dst = new Rect(0, 0, getWidth(), getHeight());
		paint.reset();
		// src covers the whole masked bitmap and dst the view's current size, so the image is
		// scaled to fill the view regardless of its scale type.
		canvas.drawBitmap(output, src, dst, paint);

	}
}
