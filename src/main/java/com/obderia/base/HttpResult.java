package com.obderia.base;

/**
 * A server's answer: its "code" (0 success, 9003 server busy, -1 no answer) and body.
 */
public final class HttpResult {
	private final int code;
	private final String body;

	public HttpResult(int code, String body) {
		this.code = code;
		this.body = body;
	}

	public int getCode() {
		return code;
	}

	public String getBody() {
		return body;
	}
}
