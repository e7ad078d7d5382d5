/*
 * After each edit, reformats the loan amount field, resizes its text to fit, then recalculates
 * from the formatted value.
 */
package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;

final class ValueTextWatcher implements TextWatcher {
    final AssistantLilv activity;

    ValueTextWatcher(AssistantLilv activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Formatting and resizing come before recalculate so the calculation reads the amount as
        // formatted.
        BankUtils.formatAmountInput(activity.loanAmountEdit, 10);
        BankUtils.adjustTextSize(activity.loanAmountEdit, false);
        activity.recalculate();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }
}
