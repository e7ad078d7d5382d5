package com.obderia.base;

/**
 * Conversions between hexadecimal text and bit strings ("0101...") for the DES rounds.
 */
public final class BitStrings {
	public static String hexToBinary(String hex) {
		StringBuilder sb = new StringBuilder(hex.length() * 4);
		for (int i = 0; i < hex.length(); i++) {
			String bits = Integer.toBinaryString(Character.digit(hex.charAt(i), 16));
			sb.append("0000".substring(bits.length())).append(bits);
		}
		return sb.toString();
	}

	public static String binaryToHex(String bin) {
		StringBuilder sb = new StringBuilder(bin.length() / 4);
		for (int i = 0; i < bin.length(); i += 4) {
			sb.append(Integer.toHexString(Integer.parseInt(bin.substring(i, i + 4), 2)));
		}
		return sb.toString();
	}
}
