// Stand-in for the Weibo SDK's obfuscated share request (SendMultiMessageToWeiboRequest); not on Maven Central.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.i;

public final class f {
	/** transaction */
	public String a;
	/** multiMessage */
	public i c;
}
