/*
 * Plain holder for a list of BankItem with a title and a code; nothing has a default, so each
 * getter returns null until its setter runs, and getItems returns the stored list itself.
 */
package com.obderia.jybank;

import java.util.List;

public final class ResultHolder {
	private List<BankItem> items;
	private String title;
	private String code;

	public final List<BankItem> getItems() {
		return this.items;
	}

	public final void setItems(List<BankItem> items) {
		this.items = items;
	}

	public final String getCode() {
		return this.code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getTitle() {
		return this.title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}
}
