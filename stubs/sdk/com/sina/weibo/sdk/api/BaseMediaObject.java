// Stand-in for the Weibo SDK's media object base (obfuscated SDK, not on Maven Central).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public abstract class BaseMediaObject {
	/** actionUrl */
	public String a;
	/** identify */
	public String c;
	/** title */
	public String d;
	/** description */
	public String e;
	/** thumbData */
	public byte[] f;

	/** setThumbImage: keeps the bitmap as PNG bytes. */
	public void a(Bitmap bitmap) {
		this.f = com.tencent.mm.sdk.platformtools.o.a(bitmap);
	}
}
