// Stand-in for the WeChat SDK's WXWebpageObject (the real SDK is not on Maven Central).
package com.tencent.mm.sdk.openapi;

public final class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
