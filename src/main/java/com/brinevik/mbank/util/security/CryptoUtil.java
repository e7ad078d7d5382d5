package com.brinevik.mbank.util.security;

import android.app.Application;

/**
 * Encrypts a request body with the bank's public key (RsaCipher).
 */
public final class CryptoUtil {
	public static String encrypt(Application application, String text) throws Exception {
		return RsaCipher.getInstance(application).encrypt(text);
	}
}
