package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;

// 贷款金额(万元)
final class LoadHouseFirstTextWatcher implements TextWatcher {
    final LoadHouseActivity activity;

    LoadHouseFirstTextWatcher(LoadHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        BankUtils.formatAmountInput(activity.loanAmount12, 6);
        LoadHouseActivity.recalculate12(activity);
    }
}
