/*
 * Derives the sixteen DES round subkeys from a hex key and appends them, in round order, to the
 * shared static list subKeys, which TripleDes reads by index and then clears. The instance itself
 * is never used; building it exists only for this side effect.
 */
package com.obderia.base;

import java.util.ArrayList;

public final class KeySchedule {
	// Filled by the constructor and cleared by the caller after each block
	public static ArrayList<String> subKeys = new ArrayList<String>();

	public KeySchedule(String key) {
		String permutedKey = DesTables.permute(BitStrings.hexToBinary(key),
				DesTables.PERMUTED_CHOICE_1);

		String c = permutedKey.substring(0, 28);
		String d = permutedKey.substring(28, 56);
		for (int i = 0; i < 16; i++) {
			int shift = 2;
			// Rounds 0, 1, 8 and 15 rotate by one and the other twelve by two, 4 + 24 = 28
			// positions in all, so each 28-bit half ends where it began.
			if ((i == 0) || (i == 1) || (i == 8) || (i == 15)) {
				shift = 1;
			}
			c = rotateLeft(c, shift);
			d = rotateLeft(d, shift);

			String rearrangedKey = c + d; 
			String partialKey = DesTables.permute(rearrangedKey,
					DesTables.PERMUTED_CHOICE_2);

			subKeys.add(partialKey);
		}
	}

	private static String rotateLeft(String half, int shift) {
		String rest = half.substring(shift);
		String shifted = half.substring(0, shift);
		return rest + shifted;
	}
}
