/*
 * Selects the 5-year term on SaveScatteredActivity: records the term, updates the tab highlight
 * and puts the owner's rate5 into the yearly rate field.
 */
package com.obderia.jybank;

import android.view.View;

final class Year5ClickListener implements View.OnClickListener {
    final SaveScatteredActivity owner;

    Year5ClickListener(SaveScatteredActivity saveScatteredActivity) {
        this.owner = saveScatteredActivity;
    }

    @Override
    public final void onClick(View view) {
        this.owner.selectedTerm = 5;
        this.owner.highlightTermTab();
        this.owner.yearRateInput.setText(this.owner.rate5);
    }
}
