package com.brinevik.mbank.util.security;

import android.app.Application;

/**
 * Encrypts a request body with the bank's public key (RsaCipher); the two names are one operation.
 */
public final class CryptoUtil {
	public static String encrypt(Application application, String text) throws Exception {
		return RsaCipher.getInstance(application).encrypt(text);
	}

	public static String a(Application application, String text) throws Exception {
		return encrypt(application, text);
	}
}
