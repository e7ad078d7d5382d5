// Stand-in for the Weibo SDK's obfuscated multi-message (WeiboMultiMessage); not on Maven Central.
package com.sina.weibo.sdk.api;

public final class i {
	/** imageObject */
	public ImageObject b;
	/** mediaObject */
	public BaseMediaObject c;
}
