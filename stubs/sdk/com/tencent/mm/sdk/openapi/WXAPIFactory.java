// Stand-in for the WeChat SDK's WXAPIFactory (the real SDK is not on Maven Central).
// The API it makes reports WeChat as present, keeps every request in sentRequests and sends nothing anywhere.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class WXAPIFactory {
	/** Every request handed to sendReq, oldest first. */
	public static final List<BaseReq> sentRequests = new ArrayList<BaseReq>();

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				// A WeChat answer carries its result code under this stand-in's own extra name.
				if (intent == null || !intent.hasExtra("com.tencent.mm.sdk.openapi.errCode")) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra("com.tencent.mm.sdk.openapi.errCode", 0);
				handler.onResp(resp);
				return true;
			}

			public boolean isWXAppInstalled() {
				return true;
			}

			public boolean isWXAppSupportAPI() {
				return true;
			}

			public boolean sendReq(BaseReq req) {
				sentRequests.add(req);
				return true;
			}
		};
	}
}
