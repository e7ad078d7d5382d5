// Stand-in for the Weibo SDK's obfuscated share API (IWeiboShareAPI); not on Maven Central.
// It reports Weibo as present, keeps every request in sentRequests, sends nothing anywhere,
// and answers the sign-in with the Bundle the listener reads.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.os.Bundle;

import com.sina.weibo.sdk.a.c;

import java.util.ArrayList;
import java.util.List;

public class d {
	/** Every request handed to a(Activity, f, String, c), oldest first. */
	public static final List<f> sentRequests = new ArrayList<f>();

	final String appKey;

	d(String appKey) {
		this.appKey = appKey;
	}

	/** isWeiboAppInstalled */
	public boolean a() {
		return true;
	}

	/** isWeiboAppSupportAPI */
	public boolean b() {
		return true;
	}

	/** registerApp */
	public boolean c() {
		return true;
	}

	/** sendRequest with a stored token; the sign-in hands back the token bundle. */
	public boolean a(Activity activity, f request, String token, c listener) {
		sentRequests.add(request);
		if (listener != null) {
			Bundle values = new Bundle();
			values.putString("uid", "");
			values.putString("access_token", token == null || "".equals(token) ? com.sina.weibo.sdk.e.p.a() : token);
			values.putString("refresh_token", "");
			values.putString("expires_in", "86400");
			listener.a(values);
		}
		return true;
	}
}
