/*
 * Holds app-wide static values read by reference: a mutable counter, a name constant and two
 * mutable boolean flags.
 */
package com.obderia.jybank;

public final class AppConstants {

	public static int count = 0;

	public static final Object companyName = "示例金融集团";

	public static boolean debugMode = false;

	public static boolean enabled = true;

}
