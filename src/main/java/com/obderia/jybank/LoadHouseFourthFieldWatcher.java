package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;

// 组合贷款年数
final class LoadHouseFourthFieldWatcher implements TextWatcher {
    final LoadHouseActivity activity;

    LoadHouseFourthFieldWatcher(LoadHouseActivity activity) {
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
        LoadHouseActivity.updateTotalMonths3(activity);
        LoadHouseActivity.recalculate3Buzz(activity);
    }
}
