/*
 * Stores the date chosen in the picker as the owner's current year, month and day, then has the
 * owner refresh its date text.
 */
package com.obderia.jybank;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class SaveScatteredDateListener implements DatePickerDialog.OnDateSetListener {
    final SaveScatteredActivity owner;

    SaveScatteredDateListener(SaveScatteredActivity saveScatteredActivity) {
        this.owner = saveScatteredActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        this.owner.currentYear = year;
        // DatePicker months run from 0 to 11, so January arrives as 0 and is stored as given.
        this.owner.currentMonth = monthOfYear;
        this.owner.currentDay = dayOfMonth;
        this.owner.updateDateText();
    }
}
