/*
 * On every keystroke in saveAmountInput, reformats that field through BankUtils, resizes its text
 * and has the activity recalculate; the before and after hooks do nothing.
 */
package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;

final class SaveScatteredTextWatcher implements TextWatcher {
	final SaveScatteredActivity activity;

	SaveScatteredTextWatcher(SaveScatteredActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int start,
			int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int start, int before,
			int count) {
		// Formatting runs first so resizing and recalculation see the text as BankUtils leaves it.
		BankUtils.formatAmountInput(activity.saveAmountInput, 10);
		BankUtils.adjustTextSize(activity.saveAmountInput, false);
		activity.recalculate();
	}
}
