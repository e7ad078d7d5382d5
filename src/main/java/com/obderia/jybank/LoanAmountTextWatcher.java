/*
 * Runs after each edit of the watched field: reformats the activity's termInput through BankUtils,
 * sets selectedType to 1 and reruns the static calculate with the current mode.
 */
package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;

final class LoanAmountTextWatcher
	implements TextWatcher
{
	final AssistantGeRenDaiKuanActivity activity;

	LoanAmountTextWatcher(AssistantGeRenDaiKuanActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s)
	{
		BankUtils.formatAmountInput(activity.termInput, 3);
		// Set before the call so calculate receives type 1, whatever type was selected before.
		activity.selectedType = 1;
		AssistantGeRenDaiKuanActivity.calculate(activity, activity.selectedMode, activity.selectedType);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}
}
