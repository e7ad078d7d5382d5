/*
 * Recalculates the personal-loan result whenever the loan-amount field changes. It reformats and
 * resizes the input, sets selectedType to 1, and calls calculate with the activity's current mode.
 */
package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;

final class LoanAmountWatcher implements TextWatcher {
    final AssistantGeRenDaiKuanActivity activity;

    LoanAmountWatcher(AssistantGeRenDaiKuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        BankUtils.formatAmountInput(activity.loanAmountInput, 10);
        BankUtils.adjustTextSize(activity.loanAmountInput, false);
        // selectedType is set before the call because calculate takes it as an argument; if
        // formatAmountInput edits the text, Android calls afterTextChanged again for that edit.
        activity.selectedType = 1;
        AssistantGeRenDaiKuanActivity.calculate(activity, activity.selectedMode, activity.selectedType);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
