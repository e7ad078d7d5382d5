package com.obderia.base;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.commons.io.IOUtils;

/**
 * Calls a service of svt/getInfo.shtml by its msgType with a JSON request, in the login session.
 */
public final class ServiceClient {
	public static String call(String msgType, String reqJson) throws Exception {
		URL url = new URL(UrlConfig.getMenuUrl("getInfo") + "?msgType=" + msgType + "&reqJson="
				+ URLEncoder.encode(reqJson, "UTF-8"));
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		if (SessionManager.cookie != null) {
			connection.setRequestProperty("Cookie", SessionManager.cookie.getName() + "=" + SessionManager.cookie.getValue());
		}
		InputStream in = connection.getInputStream();
		try {
			return IOUtils.toString(in, "UTF-8");
		} finally {
			in.close();
		}
	}
}
