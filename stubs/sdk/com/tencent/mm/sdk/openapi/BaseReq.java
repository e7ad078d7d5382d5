// Stand-in for the WeChat SDK's BaseReq (the real SDK is not on Maven Central).
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
	public String transaction;
}
