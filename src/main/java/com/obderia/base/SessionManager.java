package com.obderia.base;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.json.JSONObject;

/**
 * Login state of the customer, and the session cookie that the HTTP clients and the web pages share.
 */
public final class SessionManager {
	private static final SessionManager instance = new SessionManager();

	// The session cookie, as the last login's client received it
	public static Cookie cookie;
	public static CookieStore cookieStore;
	public static List<Cookie> cookieList;

	private boolean loggedIn = false;
	private boolean pageParamPending = false;
	private String userName;
	private String custId;
	private JSONObject info;

	private SessionManager() {
	}

	public static SessionManager getInstance() {
		return instance;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public void onLoginSucceeded() {
		loggedIn = true;
		pageParamPending = true;
	}

	public void onLoginTimeout() {
		logout();
	}

	// The login answer: STATUS "1" or "000" is a successful login
	public void setLoginResult(JSONObject result) {
		info = result;
		String status = result.optString("STATUS");
		if ("1".equals(status) || "000".equals(status)) {
			onLoginSucceeded();
		}
	}

	public void saveInfo(JSONObject result) {
		setLoginResult(result);
	}

	public void logout() {
		loggedIn = false;
		pageParamPending = false;
		userName = null;
		custId = null;
		info = null;
	}

	public void clear() {
		logout();
	}

	public void clearSession() {
		logout();
	}

	public void clearLoginStatus() {
		logout();
	}

	// The pages get the customer's data once after each login
	public boolean needsBaseParam() {
		return pageParamPending;
	}

	public void resetPageParamState() {
		pageParamPending = false;
	}

	public String getBaseParam() {
		JSONObject param = info != null ? info : new JSONObject();
		try {
			param.put("custId", custId);
			param.put("name", userName);
		} catch (Exception e) {
		}
		return param.toString();
	}

	public String getBase() {
		try {
			return URLEncoder.encode(getBaseParam(), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
