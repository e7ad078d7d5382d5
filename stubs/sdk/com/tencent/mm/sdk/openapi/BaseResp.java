// Stand-in for the WeChat SDK's BaseResp (the real SDK is not on Maven Central).
package com.tencent.mm.sdk.openapi;

public class BaseResp {
	public int errCode;
}
