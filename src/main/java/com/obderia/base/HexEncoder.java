package com.obderia.base;

/**
 * Lowercase hexadecimal text of a byte array; null gives an empty string.
 */
public final class HexEncoder {
	private static final char[] DIGITS = "0123456789abcdef".toCharArray();

	public String encode(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(DIGITS[(b >> 4) & 0xF]).append(DIGITS[b & 0xF]);
		}
		return sb.toString();
	}
}
