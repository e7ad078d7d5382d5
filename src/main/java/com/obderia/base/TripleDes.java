/*
 * Enciphers one hex block with DES or triple DES chosen by key length, running each single-DES
 * pass through KeySchedule's shared subKeys list. The forward pass applies subkeys 0 to 15 and the
 * reverse pass 15 to 0. Each pass clears the list after use so the next schedule starts at index
 * 0, so one pass must finish before another begins.
 */
package com.obderia.base;

public final class TripleDes {
	public static String tripleDesProcess(String msg, String key) {
		// 16 hex characters mean one key and one pass; 32 mean K1, K2, K1 as forward, reverse,
		// forward; 48 mean three keys in that pattern; any other length returns null.
		switch (key.length()) {
		case 16:
			return cipherForwardKeys(msg, key);
		case 32:
			String key1 = key.substring(0, 16);
			String key2 = key.substring(16);

			return cipherForwardKeys(cipherReverseKeys(
					cipherForwardKeys(msg, key1), key2), key1);
		case 48:
			String dw1 = key.substring(0, 16);
			String dw2 = key.substring(16, 32);
			String dw3 = key.substring(32);

			return cipherForwardKeys(cipherReverseKeys(
					cipherForwardKeys(msg, dw1), dw2), dw3);
		}
		return null;
	}

	private static String cipherForwardKeys(String message, String key) {
		new KeySchedule(key);

		String plainBin = BitStrings.hexToBinary(message);
		String permutedBin = DesTables.permute(plainBin, DesTables.INITIAL_PERMUTATION);
		String L = permutedBin.substring(0, 32);
		String R = permutedBin.substring(32);
		for (int i = 0; i < 16; i++) {
			// The round output is read from the static Encryptor.result right after the Encryptor
			// is built.
			new Encryptor(R, KeySchedule.subKeys.get(i));
			String LXORF = DesTables.xor(L, Encryptor.result);
			L = R;
			R = LXORF;
		}
		// Joining R before L undoes the swap made by the last round.
		String LR = R + L;
		String fPermutedLR = DesTables.permute(LR, DesTables.FINAL_PERMUTATION);
		KeySchedule.subKeys.clear();
		return BitStrings.binaryToHex(fPermutedLR);
	}

	private static String cipherReverseKeys(String message, String key) {
		new KeySchedule(key);

		String plainBin = BitStrings.hexToBinary(message);
		String permutedBin = DesTables.permute(plainBin, DesTables.INITIAL_PERMUTATION);
		String L = permutedBin.substring(0, 32);
		String R = permutedBin.substring(32);
		for (int i = 0; i < 16; i++) {
			new Encryptor(R, KeySchedule.subKeys.get(15 - i));
			String LXORF = DesTables.xor(L, Encryptor.result);
			L = R;
			R = LXORF;
		}
		String LR = R + L;
		String fPermutedLR = DesTables.permute(LR, DesTables.FINAL_PERMUTATION);
		KeySchedule.subKeys.clear();
		return BitStrings.binaryToHex(fPermutedLR);
	}
}
