/*
 * Copies the date chosen in a date picker dialog into the activity's pickerYear, pickerMonth and
 * pickerDay, then asks it to refresh the deposit date.
 */
package com.obderia.jybank;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DepositDateSetListener implements DatePickerDialog.OnDateSetListener {
	final CallDepositActivity activity;

	DepositDateSetListener(CallDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker datePicker, int year, int month,
			int day) {
		this.activity.pickerYear = year;
		// DatePickerDialog reports the month zero-based, so January arrives as 0.
		this.activity.pickerMonth = month;
		this.activity.pickerDay = day;
		CallDepositActivity.updateStoreDate(this.activity);
	}
}
