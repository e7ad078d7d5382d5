package com.obderia.nbbank.js;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Year-month picker for the page: starts at its "yyyy-MM" text (today when it has none) and hands
 * the chosen "yyyy-MM" to its callback.
 */
final class YearMonthPickRunnable implements Runnable, DatePickerDialog.OnDateSetListener {
	final MsgClientJsImpl client;
	private final String text;
	private final String callback;

	YearMonthPickRunnable(MsgClientJsImpl client, String text, String callback) {
		this.client = client;
		this.text = text;
		this.callback = callback;
	}

	public final void run() {
		Calendar today = Calendar.getInstance();
		int year = today.get(Calendar.YEAR);
		int month = today.get(Calendar.MONTH);
		String[] split = text.split("-");
		if (split.length >= 2) {
			year = Integer.parseInt(split[0].trim());
			month = Integer.parseInt(split[1].trim()) - 1;
		}
		new DatePickerDialog(client.act, this, year, month, 1).show();
	}

	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		new JsCallRunnable(client, callback, "'" + String.format("%04d-%02d", year, monthOfYear + 1) + "'").run();
	}
}
