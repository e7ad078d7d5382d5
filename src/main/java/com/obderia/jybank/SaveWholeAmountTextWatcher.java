/*
 * On every keystroke in amountInput, reformats the field through BankUtils, resizes its text and
 * has the activity recalculate; the before and after hooks do nothing.
 */
package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;

final class SaveWholeAmountTextWatcher
	implements TextWatcher
{
	final SaveWholeActivity activity;

	SaveWholeAmountTextWatcher(SaveWholeActivity activity)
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
		BankUtils.formatAmountInput(activity.amountInput, 10);
		BankUtils.adjustTextSize(activity.amountInput, false);
		// Runs last so the recalculation reads the already formatted amount.
		activity.recalculate();
	}
}
