/*
 * Reformats the deposit amount field on each change and recalculates the deposit sum through
 * CallDepositActivity, sharing the activity's moneyInput and rateText fields.
 */
package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;

final class AmountFormatWatcher implements TextWatcher {
	final CallDepositActivity activity;

	AmountFormatWatcher(CallDepositActivity activity) {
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
		BankUtils.formatAmountInput(this.activity.moneyInput, 10);

		BankUtils.adjustTextSize(this.activity.moneyInput, false);

		// The sum is recalculated only when the text differs from the copy kept in rateText, which
		// is then refreshed, so a repeated callback with the same text does no extra work.
		if (!this.activity.rateText.equals(this.activity.moneyInput.getText()
				.toString())) {
			CallDepositActivity.updateMoneySum(this.activity);
			this.activity.rateText = this.activity.moneyInput.getText()
					.toString();
		}
	}
}
