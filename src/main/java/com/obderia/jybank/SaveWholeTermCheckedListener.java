/*
 * Applies a term picked in the dialog built by SaveWholeTermDialogClickListener: each of six radio
 * ids maps to 3, 6, 12, 24, 36 or 60 months, stored in termMonths, while the matching label goes
 * into typeView and the matching rate string into rateInput. The dialog is then cancelled
 * whichever id arrives.
 */
package com.obderia.jybank;

import android.app.AlertDialog;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinevik.jybank.R;

final class SaveWholeTermCheckedListener
	implements RadioGroup.OnCheckedChangeListener
{
	final SaveWholeTermDialogClickListener parent;
	/**
	 * The txtSaveType view; the labels written here must equal the strings
	 * SaveWholeTermDialogClickListener compares against when preselecting a button.
	 */
	private final TextView typeView;
	private final AlertDialog dialog;

	SaveWholeTermCheckedListener(SaveWholeTermDialogClickListener parent, TextView typeView, AlertDialog dialog)
	{
		this.parent = parent;
		this.typeView = typeView;
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
		if (checkedId == R.id.save1_1ZhengBtn)
		{
			parent.activity.termMonths = 3;
			typeView.setText("\u4E09\u4E2A\u6708");
			parent.activity.rateInput.setText(parent.activity.rate3Months);
		} else
		if (checkedId == R.id.save1_2ZhengBtn)
		{
			parent.activity.termMonths = 6;
			typeView.setText("\u534A\u5E74");
			parent.activity.rateInput.setText(parent.activity.rate6Months);
		} else
		if (checkedId == R.id.save1_3ZhengBtn)
		{
			parent.activity.termMonths = 12;
			typeView.setText("\u4E00\u5E74");
			parent.activity.rateInput.setText(parent.activity.rate1Year);
		} else
		if (checkedId == R.id.save1_4ZhengBtn)
		{
			parent.activity.termMonths = 24;
			typeView.setText("\u4E8C\u5E74");
			parent.activity.rateInput.setText(parent.activity.rate2Year);
		} else
		if (checkedId == R.id.save1_5ZhengBtn)
		{
			parent.activity.termMonths = 36;
			typeView.setText("\u4E09\u5E74");
			parent.activity.rateInput.setText(parent.activity.rate3Year);
		} else
		if (checkedId == R.id.save1_6ZhengBtn)
		{
			parent.activity.termMonths = 60;
			typeView.setText("\u4E94\u5E74");
			parent.activity.rateInput.setText(parent.activity.rate5Year);
		}
		// Runs for every id, including one matching no branch, which closes the dialog and leaves
		// the term unchanged.
		dialog.cancel();
	}
}
