package com.obderia.jybank;

import android.view.View;

// 组合贷款还款方式: 等额本金
final class Repay3TwoClickListener implements View.OnClickListener {
    final LoadHouseActivity activity;

    Repay3TwoClickListener(LoadHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.repayType3 = 2;
        activity.repayTypeText3_2.setBackgroundColor(BankUtils.parseColor("004a7d"));
        activity.repayTypeText3_2.setTextColor(BankUtils.parseColor("ffffff"));
        activity.repayTypeText3_1.setBackgroundColor(BankUtils.parseColor("d8d8d8"));
        activity.repayTypeText3_1.setTextColor(BankUtils.parseColor("000000"));
        LoadHouseActivity.recalculate3Buzz(activity);
    }
}
