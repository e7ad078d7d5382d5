package com.obderia.jybank;

public final class RecordBean {

	public String name;

	public String code;

	public String value;

	public String remark;

}
