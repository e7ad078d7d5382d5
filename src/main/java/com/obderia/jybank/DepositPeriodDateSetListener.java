/*
 * Copies the date chosen in a date picker dialog into the activity's picker fields, then asks it
 * to refresh the extraction date.
 */
package com.obderia.jybank;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DepositPeriodDateSetListener implements DatePickerDialog.OnDateSetListener {
	final CallDepositActivity activity;

	DepositPeriodDateSetListener(CallDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker datePicker, int year, int month,
			int day) {
		// These are the same three fields DepositDateSetListener writes, so whichever dialog fired
		// last decides their values.
		this.activity.pickerYear = year;
		this.activity.pickerMonth = month;
		this.activity.pickerDay = day;
		CallDepositActivity.updateExtractDate(this.activity);
	}
}
