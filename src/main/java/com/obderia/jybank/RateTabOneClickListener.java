/*
 * Selects the one-day tab: sets minDays to 1, resets the dates and the rate shown in call_apr,
 * highlights the one-day view, recalculates interest and loads the one-day rate.
 */
package com.obderia.jybank;

import android.view.View;

import com.brinevik.jybank.R;

final class RateTabOneClickListener implements View.OnClickListener {
	final CallDepositActivity activity;

	RateTabOneClickListener(CallDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.suppressWarning = true;
		this.activity.minDays = 1;
		this.activity.storeDateInput.setText(this.activity.todayText);
		// The end date takes storeDateText here, while the seven-day tab uses extractDateText.
		this.activity.extractDateInput
				.setText(this.activity.storeDateText);
		CallDepositActivity.setViewText(this.activity, R.id.call_apr, "0.0");

		// The two views swap background and text colours, so only the chosen tab shows the
		// highlighted pair.
		this.activity.oneDayView.setBackgroundColor(BankUtils
				.parseColor("004a7d"));

		this.activity.sevenDayView.setBackgroundColor(BankUtils
				.parseColor("d8d8d8"));
		this.activity.oneDayView.setTextColor(BankUtils.parseColor("ffffff"));

		this.activity.sevenDayView.setTextColor(BankUtils
				.parseColor("000000"));
		this.activity.calcInterest();
		this.activity.rateInput.setText(this.activity.oneDayRate);
	}
}
