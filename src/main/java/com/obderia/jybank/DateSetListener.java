package com.obderia.jybank;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final YTWebViewActivity activity;

	DateSetListener(YTWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		String month = String.format("%02d", monthOfYear + 1);
		String day = String.format("%02d", dayOfMonth);
		String date;
		if ("ym".equals(activity.dateFormatType)) {
			date = year + "-" + month;
		} else if ("md".equals(activity.dateFormatType)) {
			date = month + "-" + day;
		} else {
			date = year + "-" + month + "-" + day;
		}
		// dateCaption = min, dateLabel = max, fieldName/fieldValue = their messages
		if (activity.dateCaption != null && activity.dateCaption.length() > 0
				&& date.compareTo(activity.dateCaption) < 0) {
			activity.showMessageDialog(activity.fieldName);
		} else if (activity.dateLabel != null && activity.dateLabel.length() > 0
				&& date.compareTo(activity.dateLabel) > 0) {
			activity.showMessageDialog(activity.fieldValue);
		} else {
			activity.webView.loadUrl("javascript:" + activity.rawDate + "('" + date + "')");
		}
	}
}
