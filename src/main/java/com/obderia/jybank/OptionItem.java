/*
 * Holds one option: code, name, remark, value and default value, with value and remark starting
 * empty, defaultValue at "0", and code and name null until set.
 */
package com.obderia.jybank;

public class OptionItem {
	String code;
	String name;
	boolean enabled = false;
	String remark = "";
	int rank = 0;
	int weight = 0;
	int offset = 0;
	String value = "";
	String defaultValue = "0";

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDefaultValue() {
		return this.defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEnabledFlag(String enabledFlag) {
		// Only "1" after trimming sets enabled; "0", "yes" or any other text clears it, and a null
		// argument throws on trim.
		if (enabledFlag.trim().equalsIgnoreCase("1"))
			this.enabled = true;
		else
			this.enabled = false;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
