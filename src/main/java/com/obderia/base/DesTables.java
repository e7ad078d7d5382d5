package com.obderia.base;

/**
 * The DES permutation tables (FIPS 46-3), and permutation and XOR on bit strings.
 */
public final class DesTables {
	public static final int[] INITIAL_PERMUTATION = { 58, 50, 42, 34, 26, 18, 10, 2, 60, 52, 44, 36, 28, 20, 12, 4,
			62, 54, 46, 38, 30, 22, 14, 6, 64, 56, 48, 40, 32, 24, 16, 8, 57, 49, 41, 33, 25, 17, 9, 1, 59, 51, 43,
			35, 27, 19, 11, 3, 61, 53, 45, 37, 29, 21, 13, 5, 63, 55, 47, 39, 31, 23, 15, 7 };

	public static final int[] FINAL_PERMUTATION = { 40, 8, 48, 16, 56, 24, 64, 32, 39, 7, 47, 15, 55, 23, 63, 31,
			38, 6, 46, 14, 54, 22, 62, 30, 37, 5, 45, 13, 53, 21, 61, 29, 36, 4, 44, 12, 52, 20, 60, 28, 35, 3, 43,
			11, 51, 19, 59, 27, 34, 2, 42, 10, 50, 18, 58, 26, 33, 1, 41, 9, 49, 17, 57, 25 };

	public static final int[] PERMUTED_CHOICE_1 = { 57, 49, 41, 33, 25, 17, 9, 1, 58, 50, 42, 34, 26, 18, 10, 2,
			59, 51, 43, 35, 27, 19, 11, 3, 60, 52, 44, 36, 63, 55, 47, 39, 31, 23, 15, 7, 62, 54, 46, 38, 30, 22, 14,
			6, 61, 53, 45, 37, 29, 21, 13, 5, 28, 20, 12, 4 };

	public static final int[] PERMUTED_CHOICE_2 = { 14, 17, 11, 24, 1, 5, 3, 28, 15, 6, 21, 10, 23, 19, 12, 4, 26,
			8, 16, 7, 27, 20, 13, 2, 41, 52, 31, 37, 47, 55, 30, 40, 51, 45, 33, 48, 44, 49, 39, 56, 34, 53, 46, 42,
			50, 36, 29, 32 };

	// Bit i of the result is bit table[i] (counted from 1) of the input
	public static String permute(String bits, int[] table) {
		StringBuilder sb = new StringBuilder(table.length);
		for (int position : table) {
			sb.append(bits.charAt(position - 1));
		}
		return sb.toString();
	}

	public static String xor(String a, String b) {
		StringBuilder sb = new StringBuilder(a.length());
		for (int i = 0; i < a.length(); i++) {
			sb.append(a.charAt(i) == b.charAt(i) ? '0' : '1');
		}
		return sb.toString();
	}
}
