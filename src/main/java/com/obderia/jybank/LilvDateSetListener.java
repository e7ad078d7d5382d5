/*
 * Stores a date chosen in a picker dialog into one of four date slots on the AssistantLilv screen,
 * chosen by its spareTerm field: 1 for the start, 2 to 4 for the first to third change. The caller
 * must set spareTerm before the dialog is shown.
 */
package com.obderia.jybank;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class LilvDateSetListener implements DatePickerDialog.OnDateSetListener {

	final AssistantLilv lilv;

	LilvDateSetListener(AssistantLilv lilv) {
		this.lilv = lilv;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Each branch shows the date unpadded and saves the year and month; the picker's month is
		// zero-based, so monthOfYear 0 is shown and saved as 1. The day appears only in the text
		// and is not saved.
		if (lilv.spareTerm == 1) {
			lilv.startDateText.setText(new StringBuilder().append(year)
					.append("-").append(monthOfYear + 1).append("-")
					.append(dayOfMonth).toString());
			lilv.startYear = year;
			lilv.startMonth = monthOfYear + 1;
		} else if (lilv.spareTerm == 2) {
			lilv.firstChangeDateText.setText(new StringBuilder().append(year)
					.append("-").append(monthOfYear + 1).append("-")
					.append(dayOfMonth).toString());
			lilv.firstChangeYear = year;
			lilv.firstChangeMonth = monthOfYear + 1;
		} else if (lilv.spareTerm == 3) {
			lilv.secondChangeDateText.setText(new StringBuilder().append(year)
					.append("-").append(monthOfYear + 1).append("-")
					.append(dayOfMonth).toString());
			lilv.secondChangeYear = year;
			lilv.secondChangeMonth = monthOfYear + 1;
		} else if (lilv.spareTerm == 4) {
			lilv.thirdChangeDateText.setText(new StringBuilder().append(year)
					.append("-").append(monthOfYear + 1).append("-")
					.append(dayOfMonth).toString());
			lilv.thirdChangeYear = year;
			lilv.thirdChangeMonth = monthOfYear + 1;
		}
		// This runs for any spareTerm, even one outside 1 to 4 that stores nothing.
		lilv.recalculate();
	}
}
