package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;

// 组合贷款商业部分金额(万元)
final class LoadHouseSecondFieldWatcher implements TextWatcher {
    final LoadHouseActivity activity;

    LoadHouseSecondFieldWatcher(LoadHouseActivity activity) {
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
        BankUtils.formatAmountInput(activity.loanAmount3Buzz, 6);
        LoadHouseActivity.recalculate3Buzz(activity);
    }
}
