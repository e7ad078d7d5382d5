/*
 * Reformats the deposit amount field on every text change, resizes its font and refreshes the
 * activity's total. The setText inside formatAmountInput fires this watcher again, and that repeat
 * stops once the text is already formatted.
 */
package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 存款金额输入监听
 */
final class AmountInputWatcher implements TextWatcher {
	
	final CurrentDepositActivity activity;
	
	AmountInputWatcher(CurrentDepositActivity activity) {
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
		// The integer part is capped at 10 digits, so "12345678901" becomes "1,234,567,890".
		BankUtils.formatAmountInput(activity.money, 10);
		BankUtils.adjustTextSize(activity.money , false);
		activity.updateMoneySum();
	}
}
