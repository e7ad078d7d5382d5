/*
 * Plain data record for one information message: id, title, dates, image URL, detail text and an
 * integer type, each with a getter and setter and no validation.
 */
package com.obderia.jybank;

public final class MessageItem {
	/**
	 * Known type values 1 to 3; type is a plain int, so nothing limits it to these.
	 */
	public static int TYPE_1 = 1;
	public static int TYPE_2 = 2;
	public static int TYPE_3 = 3;
	private String beginDate;
	private String date;
	private String detail;
	private String endDate;
	private String imgUrl;
	private String messageId;
	// 信息类型
	private int type;
	private String title;

	/**
	 * The strings start null, and type starts at 0, which matches none of the TYPE constants until
	 * setType runs.
	 */
	public MessageItem() {
		messageId = null;
		title = null;
		date = null;
		imgUrl = null;
		beginDate = null;
		endDate = null;
		detail = null;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String value) {
		beginDate = value;
	}

	public String getDate() {
		return this.date;
	}

	public void setDate(String value) {
		date = value;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String value) {
		endDate = value;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String value) {
		imgUrl = value;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String value) {
		messageId = value;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String value) {
		title = value;
	}
}
