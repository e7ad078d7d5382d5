package com.obderia.jybank;

import android.content.Intent;
import android.view.View;

// 利率列表 of the current loan type; the pick comes back in onActivityResult
final class LoadRateClickListener implements View.OnClickListener {
    final LoadHouseActivity activity;

    LoadRateClickListener(LoadHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, LoadRateListActivity.class);
        intent.putExtra("loadType", activity.loadType);
        intent.putExtra("rateType", 0);
        activity.startActivityForResult(intent, 1);
    }
}
