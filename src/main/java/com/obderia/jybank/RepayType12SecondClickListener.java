package com.obderia.jybank;

import android.view.View;

// 还款方式: 等额本金
final class RepayType12SecondClickListener implements View.OnClickListener {
    final LoadHouseActivity activity;

    RepayType12SecondClickListener(LoadHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.repayType12 = 2;
        activity.repayTypeText12_2.setBackgroundColor(BankUtils.parseColor("004a7d"));
        activity.repayTypeText12_2.setTextColor(BankUtils.parseColor("ffffff"));
        activity.repayTypeText12_1.setBackgroundColor(BankUtils.parseColor("d8d8d8"));
        activity.repayTypeText12_1.setTextColor(BankUtils.parseColor("000000"));
        LoadHouseActivity.recalculate12(activity);
    }
}
