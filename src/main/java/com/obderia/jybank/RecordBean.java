/*
 * Plain holder of public string fields for one record, with no checks.
 */
package com.obderia.jybank;

public final class RecordBean {

	public String name;

	public String code;

	public String value;

	public String remark;

	public String currencyCode;

	public String currencyName;

	public String time;

}
