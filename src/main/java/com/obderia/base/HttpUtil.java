package com.obderia.base;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

public final class HttpUtil {
	// Posts a JSON body; the answer's "code" field becomes the result's code
	public static HttpResult post(String url, String body) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			String answer = IOUtils.toString(in, "UTF-8");
			in.close();
			return new HttpResult(new JSONObject(answer).optInt("code", -1), answer);
		} catch (Exception e) {
			return new HttpResult(-1, e.toString());
		}
	}
}
