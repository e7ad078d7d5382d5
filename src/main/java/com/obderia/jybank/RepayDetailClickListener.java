package com.obderia.jybank;

import android.content.Intent;
import android.view.View;

// 还款明细: LoadRepayDetailListActivity lists LoadHouseActivity.repaymentSchedule
final class RepayDetailClickListener implements View.OnClickListener {
    final LoadHouseActivity activity;

    RepayDetailClickListener(LoadHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, LoadRepayDetailListActivity.class));
    }
}
