// Stand-in for the Weibo SDK's obfuscated WeiboShareSDK factory; not on Maven Central.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public final class l {
	/** createWeiboAPI */
	public static d a(Context context, String appKey) {
		return new d(appKey);
	}
}
