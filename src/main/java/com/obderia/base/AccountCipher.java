package com.obderia.base;

/**
 * Encrypts the remembered account with the app's key (R.string.phoneid); text that does not
 * decrypt gives an empty string.
 */
public final class AccountCipher {
	public static String encrypt(String key, String text) {
		return new String(KeyCipher.create(key).encrypt(text));
	}

	public static String decrypt(String key, String text) {
		try {
			return new String(KeyCipher.create(key).decrypt(text), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
