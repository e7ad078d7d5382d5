/*
 * Tests whether a string is null, empty or only whitespace, and the opposite.
 */
package com.obderia.base;

public final class StringUtils2 {
	public static boolean isEmpty(String str) {
		return (str == null) || ("".equals(str.trim()));
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}
}
