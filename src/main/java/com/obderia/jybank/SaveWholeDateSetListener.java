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
	public final void onDateSet(DatePicker datepicker, int i, int j, int k)
	{
		activity.currentYear = i;
		// DatePickerDialog months are zero-based, so j is 0 for January and 11 for December.
		activity.currentMonth = j;
		activity.currentDay = k;
		activity.updateDateText();
	}
}
