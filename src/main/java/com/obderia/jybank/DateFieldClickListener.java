/*
 * Records which of four date fields was tapped, then opens a date picker set to today whose chosen
 * date goes to the activity's shared dateSetListener.
 */
package com.obderia.jybank;

import android.app.DatePickerDialog;
import android.view.View;

import com.brinevik.jybank.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

final class DateFieldClickListener implements View.OnClickListener {
    final AssistantLilv lilv;

    DateFieldClickListener(AssistantLilv lilv) {
        this.lilv = lilv;
    }

    @Override
    public final void onClick(View v) {
        // spareTerm becomes 1 to 4 according to the tapped field; any other view id leaves its
        // previous value unchanged.
        switch (v.getId()) {
            case R.id.tv_data1: lilv.spareTerm = 1; break;
            case R.id.tv_data2: lilv.spareTerm = 2; break;
            case R.id.tv_data3: lilv.spareTerm = 3; break;
            case R.id.tv_data4: lilv.spareTerm = 4; break;
        }
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setTime(new Date());
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, the same form DatePickerDialog takes, so the value is
        // passed on without adjustment.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(lilv, lilv.dateSetListener, year, month, day)
                .show();
    }
}
