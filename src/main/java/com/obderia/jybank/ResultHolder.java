package com.obderia.jybank;

import java.util.List;

/**
 * Plain holder with no defaults. items and title stay null until they are set.
 */
public final class ResultHolder {
	private List<BankItem> items;
	private String title;
	private String code;

	public final List<BankItem> getItems() {
		return this.items;
	}

	public final void setItems(List<BankItem> list) {
		this.items = list;
	}

	public final String getCode() {
		return this.code;
	}

	public final void setCode(String str) {
		this.code = str;
	}

	public final String getTitle() {
		return this.title;
	}

	public final void setTitle(String str) {
		this.title = str;
	}
}
