/*
 * Builds and shows a term picker: inflates save_whole_type into an AlertDialog, labels the six
 * radio buttons with a term name plus the activity's current rate field, preselects the button
 * whose label matches txtSaveType, and only then hands the group to SaveWholeTermCheckedListener,
 * which applies the choice and cancels the dialog.
 */
package com.obderia.jybank;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinevik.jybank.R;

final class SaveWholeTermDialogClickListener
	implements View.OnClickListener
{
	final SaveWholeActivity activity;

	SaveWholeTermDialogClickListener(SaveWholeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		View dialogView = LayoutInflater.from(activity.activity).inflate(R.layout.save_whole_type, null);
		// show() returns the dialog already on screen; the radio texts set below still appear
		// because they change views inside it, and this reference is kept for
		// SaveWholeTermCheckedListener to cancel.
		AlertDialog dialog = (new AlertDialog.Builder(activity.activity)).setTitle("\u8BF7\u9009\u62E9\u50A8\u84C4\u5B58\u671F").setView(dialogView).show();
		RadioGroup termGroup = (RadioGroup)dialogView.findViewById(R.id.save1PeRG);
		RadioButton threeMonthsButton = (RadioButton)dialogView.findViewById(R.id.save1_1ZhengBtn);
		// Rates are read at each click, so the labels reflect whatever rate strings the activity
		// holds at that moment.
		threeMonthsButton.setText((new StringBuilder("\u4E09\u4E2A\u6708        ")).append(activity.rate3Months).append("\t\t\t\t").toString());
		RadioButton halfYearButton = (RadioButton)dialogView.findViewById(R.id.save1_2ZhengBtn);
		halfYearButton.setText((new StringBuilder("\u534A\t\t\t\t\u5E74        ")).append(activity.rate6Months).toString());
		RadioButton oneYearButton = (RadioButton)dialogView.findViewById(R.id.save1_3ZhengBtn);
		oneYearButton.setText((new StringBuilder("\u4E00\t\t\t\t\u5E74        ")).append(activity.rate1Year).toString());
		RadioButton twoYearsButton = (RadioButton)dialogView.findViewById(R.id.save1_4ZhengBtn);
		twoYearsButton.setText((new StringBuilder("\u4E8C\t\t\t\t\u5E74        ")).append(activity.rate2Year).toString());
		RadioButton threeYearsButton = (RadioButton)dialogView.findViewById(R.id.save1_5ZhengBtn);
		threeYearsButton.setText((new StringBuilder("\u4E09\t\t\t\t\u5E74        ")).append(activity.rate3Year).toString());
		RadioButton fiveYearsButton = (RadioButton)dialogView.findViewById(R.id.save1_6ZhengBtn);
		fiveYearsButton.setText((new StringBuilder("\u4E94\t\t\t\t\u5E74        ")).append(activity.rate5Year).toString());
		TextView typeView = (TextView)activity.findViewById(R.id.txtSaveType);
		// If txtSaveType holds none of the six labels, no button starts checked.
		if (typeView.getText().toString().equals("\u4E09\u4E2A\u6708"))
			threeMonthsButton.setChecked(true);
		else
		if (typeView.getText().toString().equals("\u534A\u5E74"))
			halfYearButton.setChecked(true);
		else
		if (typeView.getText().toString().equals("\u4E00\u5E74"))
			oneYearButton.setChecked(true);
		else
		if (typeView.getText().toString().equals("\u4E8C\u5E74"))
			twoYearsButton.setChecked(true);
		else
		if (typeView.getText().toString().equals("\u4E09\u5E74"))
			threeYearsButton.setChecked(true);
		else
		if (typeView.getText().toString().equals("\u4E94\u5E74"))
			fiveYearsButton.setChecked(true);
		// Attached after the preselection so setChecked above does not fire this listener and
		// cancel the dialog at once.
		termGroup.setOnCheckedChangeListener(new SaveWholeTermCheckedListener(this, typeView, dialog));
	}
}
