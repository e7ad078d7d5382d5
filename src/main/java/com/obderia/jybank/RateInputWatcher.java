/*
 * Reformats the rate field on every change: three integer digits and two decimals at most, with a
 * warning above 100. It then resizes the font and refreshes the activity's total. The setText in
 * formatRateInput fires this watcher again, and that repeat stops once the text is stable.
 */
package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 利率输入监听
 */
final class RateInputWatcher implements TextWatcher {
	
	final CurrentDepositActivity activity;
	
	RateInputWatcher(CurrentDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		BankUtils.formatRateInput(activity.apr);
		BankUtils.adjustTextSize(activity.apr, false);
		activity.updateMoneySum();
	}
}
