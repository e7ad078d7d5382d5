/*
 * Checks the deposit amount whenever the field gains or loses focus, and shows a message that the
 * minimum deposit is 50000 yuan when the amount is lower.
 */
package com.obderia.jybank;

import android.content.Context;
import android.view.View;

final class MinimumDepositFocusListener implements View.OnFocusChangeListener {
	final CallDepositActivity activity;

	MinimumDepositFocusListener(CallDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// The trimmed text must be numeric; Double.parseDouble throws on empty or non-numeric
		// input.
		double transAmt = Double.parseDouble(BankUtils
				.getTrimmedText(this.activity.moneyInput));

		if (transAmt < 50000.0D)
			DialogUtil.showMessage((Context) this.activity.activity, "50000元起存");
	}
}
