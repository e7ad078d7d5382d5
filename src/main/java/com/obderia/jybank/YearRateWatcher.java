package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reformats the year rate on every edit.
 */
final class YearRateWatcher implements TextWatcher {
    final SaveScatteredActivity owner;

    YearRateWatcher(SaveScatteredActivity saveScatteredActivity) {
        this.owner = saveScatteredActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        BankUtils.formatRateInput(this.owner.yearRateInput);
        BankUtils.adjustTextSize(this.owner.yearRateInput, false);
        this.owner.recalculate();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
