package com.obderia.jybank;

import android.content.Intent;
import android.view.View;

// 组合贷款公积金部分的利率列表
final class RateTypeTwoClickListener implements View.OnClickListener {
    final LoadHouseActivity activity;

    RateTypeTwoClickListener(LoadHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, LoadRateListActivity.class);
        intent.putExtra("loadType", 3);
        intent.putExtra("rateType", 2);
        activity.startActivityForResult(intent, 1);
    }
}
