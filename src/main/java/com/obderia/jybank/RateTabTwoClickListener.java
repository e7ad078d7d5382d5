/*
 * Selects the seven-day tab: sets minDays to 7, resets the dates and the rate shown in call_apr,
 * highlights the seven-day view, recalculates interest and loads the seven-day rate.
 */
package com.obderia.jybank;

import android.view.View;

import com.brinevik.jybank.R;

final class RateTabTwoClickListener implements View.OnClickListener {
	final CallDepositActivity activity;

	RateTabTwoClickListener(CallDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.suppressWarning = true;
		this.activity.minDays = 7;
		this.activity.storeDateInput.setText(this.activity.todayText);
		// The end date takes extractDateText here, while the one-day tab uses storeDateText.
		this.activity.extractDateInput
				.setText(this.activity.extractDateText);
		CallDepositActivity.setViewText(this.activity, R.id.call_apr, "0.0");

		// Colours are the mirror image of the one-day tab, so only this tab shows the highlighted
		// pair.
		this.activity.oneDayView.setBackgroundColor(BankUtils
				.parseColor("d8d8d8"));
		this.activity.sevenDayView.setBackgroundColor(BankUtils
				.parseColor("004a7d"));
		this.activity.oneDayView.setTextColor(BankUtils.parseColor("000000"));
		this.activity.sevenDayView
				.setTextColor(BankUtils.parseColor("ffffff"));
		this.activity.calcInterest();

		this.activity.rateInput.setText(this.activity.sevenDayRate);
	}
}
