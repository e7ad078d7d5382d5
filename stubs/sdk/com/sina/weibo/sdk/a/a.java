// Stand-in for the Weibo SDK's obfuscated AuthInfo; not on Maven Central.
package com.sina.weibo.sdk.a;

import android.content.Context;

public final class a {
	final String appKey;
	final String redirectUrl;
	final String scope;

	public a(Context context, String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.scope = scope;
	}
}
