// Stand-in for the Weibo SDK's obfuscated Utility; not on Maven Central.
package com.sina.weibo.sdk.e;

import java.util.UUID;

public final class p {
	/** generateGUID */
	public static String a() {
		return UUID.randomUUID().toString();
	}
}
