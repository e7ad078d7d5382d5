/*
 * Recalculates the deposit sum through CallDepositActivity.updateMoneySum whenever the watched
 * term text changes; the other callbacks do nothing.
 */
package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;

final class TermTextWatcher implements TextWatcher {
	final CallDepositActivity activity;

	TermTextWatcher(CallDepositActivity activity) {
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
		// Every change recalculates, with no check for unchanged text.
		CallDepositActivity.updateMoneySum(this.activity);
	}
}
