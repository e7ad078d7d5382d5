/*
 * Data holder for an app version check result, with a status, a message, a url and a shown flag;
 * toString lists all four.
 */
package com.obderia.nbbank.model;

/**
 * app版本检测结果使用
 * 
 */
public final class AppVersionCheckResult extends BaseBean {

	String status;

	String message;

	String url;

	boolean showed;

	@Override
	public final String toString() {
		return "AppVersionCheckResultBean [status=" + status + ", message="
				+ message + ", url=" + url + ", isShowed=" + showed + "]";
	}

}
