package com.obderia.base;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES keyed by the server's random factor ("ran"): the PIN key travels encrypted with it.
 * Cipher text is lowercase hexadecimal.
 */
public final class KeyCipher {
	private final SecretKeySpec key;

	private KeyCipher(String seed) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(seed.getBytes("UTF-8"));
			byte[] keyBytes = new byte[24];
			System.arraycopy(digest, 0, keyBytes, 0, 16);
			System.arraycopy(digest, 0, keyBytes, 16, 8);
			key = new SecretKeySpec(keyBytes, "DESede");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static KeyCipher create(String seed) {
		return new KeyCipher(seed);
	}

	public static KeyCipher getInstance(String seed) {
		return create(seed);
	}

	public byte[] encrypt(String text) {
		try {
			return new HexEncoder().encode(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8"))).getBytes("UTF-8");
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	public byte[] decrypt(String hex) {
		try {
			byte[] data = new byte[hex.length() / 2];
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
			}
			return cipher(Cipher.DECRYPT_MODE).doFinal(data);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	private Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(mode, key);
		return cipher;
	}
}
