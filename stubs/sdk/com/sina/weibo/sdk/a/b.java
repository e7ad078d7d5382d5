// Stand-in for the Weibo SDK's obfuscated Oauth2AccessToken; not on Maven Central.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public final class b {
	private String uid = "";
	private String token = "";
	private String refreshToken = "";
	private long expiresTime;

	/** parseAccessToken: reads the sign-in bundle; expires_in is seconds from now. */
	public static b a(Bundle values) {
		if (values == null) {
			return null;
		}
		b token = new b();
		token.a(values.getString("uid"));
		token.b(values.getString("access_token"));
		token.c(values.getString("refresh_token"));
		String expiresIn = values.getString("expires_in");
		if (expiresIn != null && !"".equals(expiresIn) && !"0".equals(expiresIn)) {
			token.a(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
		}
		return token;
	}

	public String a() {
		return uid;
	}

	public void a(String uid) {
		this.uid = uid;
	}

	public String b() {
		return token;
	}

	public void b(String token) {
		this.token = token;
	}

	public String c() {
		return refreshToken;
	}

	public void c(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public long d() {
		return expiresTime;
	}

	public void a(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
