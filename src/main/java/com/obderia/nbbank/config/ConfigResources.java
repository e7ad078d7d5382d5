/*
 * Loads the config resource bundle once, when the class is loaded, and looks up its strings by
 * key.
 */
package com.obderia.nbbank.config;

import java.util.ResourceBundle;

public final class ConfigResources {
	private static ResourceBundle bundle = null;
	static {
		bundle = ResourceBundle.getBundle("com.obderia.nbbank.config.config");
	}

	public static String getValue(String key) {
		return bundle.getString(key);
	}
}
