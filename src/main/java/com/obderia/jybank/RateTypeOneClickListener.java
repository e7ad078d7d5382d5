package com.obderia.jybank;

import android.content.Intent;
import android.view.View;

// 组合贷款商业部分的利率列表
final class RateTypeOneClickListener implements View.OnClickListener {
    final LoadHouseActivity activity;

    RateTypeOneClickListener(LoadHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, LoadRateListActivity.class);
        intent.putExtra("loadType", 3);
        intent.putExtra("rateType", 1);
        activity.startActivityForResult(intent, 1);
    }
}
