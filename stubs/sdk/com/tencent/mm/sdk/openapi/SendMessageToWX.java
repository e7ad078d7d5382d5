// Stand-in for the WeChat SDK's SendMessageToWX (the real SDK is not on Maven Central).
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {
	public static class Req extends BaseReq {
		public WXMediaMessage message;
		/** 0 = chat (default), 1 = moments. */
		public int scene;
	}
}
