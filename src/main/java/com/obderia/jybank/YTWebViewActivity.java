/*
 * Base web screen that shows a date picker dialog on request and can hide one of its columns, plus
 * a lazily built message dialog. showDatePicker stores its caption, label, field name, field value
 * and format on the instance before it builds the dialog. The dialog uses dateSetListener, which a
 * field initializer sets up when the screen is constructed.
 */
package com.obderia.jybank;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;

public class YTWebViewActivity extends FragmentActivity {
	protected WebView webView;
	protected String title;
	protected String dateFormatType;
	protected String fieldName;
	protected String fieldValue;
	protected String dateLabel;
	protected DatePickerDialog datePickerDialog;
	protected String dateCaption;

	protected AlertDialog.Builder dialogBuilder;

	public final void showDatePicker(int year, int month, int day,
			String dateCaption, String dateLabel, String fieldName,
			String fieldValue, String dateFormatType) {
		this.dateCaption = dateCaption;
		this.dateLabel = dateLabel;
		this.fieldName = fieldName;
		this.fieldValue = fieldValue;
		this.dateFormatType = dateFormatType;
		this.datePickerDialog = new DatePickerDialog(this, this.dateSetListener,
				year, month, day);
		this.datePickerDialog.show();
		// The picker is searched after show() so the dialog's views exist; "ym" hides child 2 and
		// "md" hides child 0 of the picker's first nested layout, and any other format leaves
		// every column visible.
		if ("ym".equals(dateFormatType)) {
			DatePicker datePicker = this.findDatePicker((ViewGroup) this.datePickerDialog.getWindow().getDecorView());
			if (datePicker != null) {
				View decView = datePicker.getChildAt(0);
				decView = ((ViewGroup) decView).getChildAt(0);
				decView = ((ViewGroup) decView).getChildAt(2);
				decView.setVisibility(View.GONE);
			}
		} else if ("md".equals(dateFormatType)) {
			DatePicker datePicker = this.findDatePicker((ViewGroup) this.datePickerDialog.getWindow().getDecorView());
			if (datePicker != null) {
				View decView = datePicker.getChildAt(0);
				decView = ((ViewGroup) decView).getChildAt(0);
				decView = ((ViewGroup) decView).getChildAt(0);
				decView.setVisibility(View.GONE);
			}
		}
	}

	public final void setDateText(String fieldNameValue) {
		// The value is stored in rawDate as given.
		this.rawDate = fieldNameValue;
	}

	protected DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	String rawDate; 

	/**
	 * Depth-first search that returns the first DatePicker found; a null group or no match returns
	 * null.
	 */
	private DatePicker findDatePicker(ViewGroup group) {

		if (group != null) {
			for (int i = 0, j = group.getChildCount(); i < j; i++) {
				View child = group.getChildAt(i);

				if (child instanceof DatePicker) {
					return (DatePicker) child;

				} else if (child instanceof ViewGroup) {
					DatePicker result = findDatePicker((ViewGroup) child);
					if (result != null) {
						return result;
					}
				}
			}
		}
		return null;
	}

	protected final void showMessageDialog(String message) {
		// Built once and reused; each call replaces the message and shows a new dialog.
		if (this.dialogBuilder == null) {
			this.dialogBuilder = new AlertDialog.Builder(this).setTitle("提示信息")
					.setPositiveButton("确定",
							new MessageDismissListener());
		}
		this.dialogBuilder.setMessage(message).show();
	}
}
