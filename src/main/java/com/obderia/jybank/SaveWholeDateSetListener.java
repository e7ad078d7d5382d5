package com.obderia.jybank;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class SaveWholeDateSetListener
	implements DatePickerDialog.OnDateSetListener
{
	final SaveWholeActivity activity;

	SaveWholeDateSetListener(SaveWholeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth)
	{
		activity.currentYear = year;
		// DatePickerDialog months are zero-based, so monthOfYear is 0 for January and 11 for December.
		activity.currentMonth = monthOfYear;
		activity.currentDay = dayOfMonth;
		activity.updateDateText();
	}
}
