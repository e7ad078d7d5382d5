/*
 * On every keystroke in rateInput, reformats it as a rate through BankUtils, resizes its text and
 * has the activity recalculate; the before and after hooks do nothing.
 */
package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;

final class SaveWholeTextWatcher
	implements TextWatcher
{
	final SaveWholeActivity activity;

	SaveWholeTextWatcher(SaveWholeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable)
	{
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int start, int count, int after)
	{
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int start, int before, int count)
	{
		BankUtils.formatRateInput(activity.rateInput);
		BankUtils.adjustTextSize(activity.rateInput, false);
		// Recalculation comes last so it reads the formatted rate.
		activity.recalculate();
	}
}
