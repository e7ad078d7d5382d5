/*
 * Holds the login reply fields that LoginRunnable copies into NewIndexActivity.homeState, and
 * renders them as JSON text in toString.
 */
package com.obderia.nbbank.index;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfo {
	/**
	 * dearName and loginTimes have setters but no getters, so toString is the only place they are
	 * read.
	 */
	private String custName;
	private String dearName;
	private String lastLogin;
	private String preInfo;
	private String loginTimes;

	public String getCustName() {
		return this.custName;
	}

	public void setLoginTimes(String loginTimes) {
		this.loginTimes = loginTimes;
	}

	public String getLastLogin() {
		return this.lastLogin;
	}

	public void setDearName(String dearName) {
		this.dearName = dearName;

	}

	public String getPreInfo() {
		return this.preInfo;
	}

	public void setCustName(String custName) {
		this.custName = custName;

	}

	public void setLastLogin(String lastLogin) {
		this.lastLogin = lastLogin;

	}

	public void setPreInfo(String preInfo) {
		this.preInfo = preInfo;
	}

	public String toString() {
		JSONObject jsonObject = new JSONObject();
		// org.json's put drops a key whose value is null, so unset fields are left out. Values
		// from LoginRunnable's optString are empty strings, not null, so they stay.
		try {
			jsonObject.put("custName", this.custName);
			jsonObject.put("dearName", this.dearName);
			jsonObject.put("lastLogin", this.lastLogin);
			jsonObject.put("preInfo", this.preInfo);
			jsonObject.put("loginTimes", this.loginTimes);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

}
