/*
 * Switches the screen from input to results, then hands the current term and schedule rows to the
 * result view for display.
 */
package com.obderia.jybank;

import android.view.View;

final class CalculateClickListener implements View.OnClickListener {
	final AssistantLilv activity;

	CalculateClickListener(AssistantLilv activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// loanTermMonths and scheduleRows are read at click time, so they must already be current
		// when the button is pressed.
		activity.inputLayout.setVisibility(View.GONE);
		activity.titleLayout.setVisibility(View.GONE);
		activity.resultLayout.setVisibility(View.VISIBLE);
		activity.resultView.showRepaymentList(activity.loanTermMonths,
				activity.scheduleRows);
	}
}
