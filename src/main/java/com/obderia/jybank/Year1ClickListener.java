/*
 * Selects term 1: sets selectedTerm before highlightTermTab so the highlight sees it, then writes
 * rate1 into yearRateInput.
 */
package com.obderia.jybank;

import android.view.View;

final class Year1ClickListener implements View.OnClickListener {
	final SaveScatteredActivity activity;

	Year1ClickListener(SaveScatteredActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.selectedTerm = 1;
		activity.highlightTermTab();
		activity.yearRateInput.setText(activity.rate1);
	}
}
