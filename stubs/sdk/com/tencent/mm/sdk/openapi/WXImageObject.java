// Stand-in for the WeChat SDK's WXImageObject (the real SDK is not on Maven Central).
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

public final class WXImageObject implements WXMediaMessage.IMediaObject {
	public byte[] imageData;

	/** Reads the pixels now, so the caller may recycle the bitmap afterwards. */
	public WXImageObject(Bitmap bitmap) {
		this.imageData = com.tencent.mm.sdk.platformtools.o.a(bitmap);
	}
}
