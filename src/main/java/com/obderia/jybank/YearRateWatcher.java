/*
 * Reacts to edits of the yearly rate field: on each change it reformats the input, adjusts its
 * text size and recalculates the owner's result. The before and after callbacks do nothing.
 */
package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;

final class YearRateWatcher implements TextWatcher {
    final SaveScatteredActivity owner;

    YearRateWatcher(SaveScatteredActivity saveScatteredActivity) {
        this.owner = saveScatteredActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // onTextChanged fires for edits made in code through setText on the watched field as well
        // as for typing.
        BankUtils.formatRateInput(this.owner.yearRateInput);
        BankUtils.adjustTextSize(this.owner.yearRateInput, false);
        this.owner.recalculate();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
