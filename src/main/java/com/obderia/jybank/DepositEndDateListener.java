/*
 * Copies a picked end date into the activity and refreshes its end-date text. monthOfYear is
 * zero-based, so January arrives as 0.
 */
package com.obderia.jybank;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 终止时间显示(选择日期)
 */
final class DepositEndDateListener implements DatePickerDialog.OnDateSetListener {
	
	final CurrentDepositActivity activity;
	
	DepositEndDateListener(CurrentDepositActivity activitys) {
		this.activity = activitys;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// DepositStartDateListener writes the same three fields, so they hold whichever date was
		// picked last.
		activity.year = year;
		activity.month = monthOfYear;
		activity.day = dayOfMonth;
		activity.updateExtractDateText();
	}
}
