/*
 * On each change to the rate field, reformats it, adjusts its text size and then recalculates the
 * deposit sum.
 */
package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;

final class FormatTextWatcher implements TextWatcher {
	final CallDepositActivity activity;

	FormatTextWatcher(CallDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		BankUtils.formatRateInput(this.activity.rateInput);
		BankUtils.adjustTextSize(this.activity.rateInput, false);
		// Unlike the amount watcher there is no unchanged-text check, so every callback
		// recalculates.
		CallDepositActivity.updateMoneySum(this.activity);
	}
}
