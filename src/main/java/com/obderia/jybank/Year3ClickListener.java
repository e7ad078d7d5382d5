package com.obderia.jybank;

import android.view.View;

final class Year3ClickListener implements View.OnClickListener {
	final SaveScatteredActivity activity;

	Year3ClickListener(SaveScatteredActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Same order as the 1-year tab: term 3 is in place before rate3 is written.
		activity.selectedTerm = 3;
		activity.highlightTermTab();
		activity.yearRateInput.setText(activity.rate3);
	}
}
