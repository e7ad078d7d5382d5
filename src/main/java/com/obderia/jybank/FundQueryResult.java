package com.obderia.jybank;

import java.util.ArrayList;

/**
 * One page of the fund-value query: the server's total count and, row by row, the fund codes,
 * names, values and dates.
 */
public final class FundQueryResult {
	private int totalCount;
	private ArrayList<String> fundCodes = new ArrayList<String>();
	private ArrayList<String> fundNames = new ArrayList<String>();
	private ArrayList<String> fundValues = new ArrayList<String>();
	private ArrayList<String> fundDates = new ArrayList<String>();

	public final int getTotalCount() {
		return totalCount;
	}

	public final void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public final ArrayList<String> getFundCodes() {
		return fundCodes;
	}

	public final ArrayList<String> getFundNames() {
		return fundNames;
	}

	public final ArrayList<String> getFundValues() {
		return fundValues;
	}

	public final ArrayList<String> getFundDates() {
		return fundDates;
	}
}
