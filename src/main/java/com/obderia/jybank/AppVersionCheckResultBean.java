package com.obderia.jybank;

/**
 * Version-check answer filled by UpdateXmlHandler: status text, app url, message (remark),
 * macFlag (defaultValue), mac (value), resource version and url (read as code and name).
 */
public class AppVersionCheckResultBean extends OptionItem {
	public String resourceVersion;
	public String resourceUrl;
	String status = "0";
	String url;

	@Override
	public void setEnabledFlag(String enabledFlag) {
		super.setEnabledFlag(enabledFlag);
		this.status = enabledFlag;
	}

	public String getStatus() {
		return this.status;
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String getName() {
		return this.resourceUrl;
	}

	@Override
	public String getCode() {
		return this.resourceVersion;
	}
}
