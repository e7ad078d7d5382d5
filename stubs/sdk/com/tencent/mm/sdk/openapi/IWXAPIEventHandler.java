// Stand-in for the WeChat SDK's IWXAPIEventHandler (the real SDK is not on Maven Central).
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
