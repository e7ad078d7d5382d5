/*
 * Copies a picked start date into the activity and refreshes its start-date text. monthOfYear is
 * zero-based, so January arrives as 0.
 */
package com.obderia.jybank;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 开始时间显示(选择日期)
 */
final class DepositStartDateListener implements DatePickerDialog.OnDateSetListener {
	
	final CurrentDepositActivity activity;
	
	DepositStartDateListener(CurrentDepositActivity activitys) {
		this.activity = activitys;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// DepositEndDateListener writes the same three fields, so they hold whichever date was
		// picked last.
		activity.year = year;
		activity.month = monthOfYear;
		activity.day = dayOfMonth;
		activity.updateStoreDateText();
	}
}
