package com.obderia.base;

import com.obderia.nbbank.config.ConfigResources;

/**
 * Server address and SDK ids. The values start from the settings file config.properties
 * (ConfigResources); the server settings screen rewrites them at run time.
 */
public final class AppConfig {
	public static String httpScheme = ConfigResources.getValue("httpScheme");
	public static String hostProd = ConfigResources.getValue("host");
	public static String httpPort = ConfigResources.getValue("port");
	public static String appName = ConfigResources.getValue("appName");
	public static String baseUrl = httpScheme + hostProd + ":" + httpPort + "/" + appName + "/";

	// WAP gateway mode and proxy: off unless a setting turns them on
	public static boolean wapGatewayEnabled = false;
	public static String wapGatewayHost = hostProd;
	public static boolean proxyEnabled = false;
	public static String proxyHost = hostProd;
	public static boolean isDebug = false;

	public static String settingsStoreKey = "MB_SETTING_INFOS";

	public static String weiboAppKey = ConfigResources.getValue("weiboAppKey");
	public static String wechatAppId = ConfigResources.getValue("wechatAppId");
	public static String qqAppId = ConfigResources.getValue("qqAppId");
	public static String appSecret = ConfigResources.getValue("appSecret");
	public static String channelId = ConfigResources.getValue("channelId");
	public static String platformId = ConfigResources.getValue("platformId");

	public static String getAppKey() {
		return BTSApp.getBankCode();
	}
}
