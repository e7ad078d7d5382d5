package com.obderia.jybank;

import android.content.Intent;
import android.view.View;

// 重置: the calculator restarts with its defaults
final class RestartHouseClickListener implements View.OnClickListener {
    final LoadHouseActivity activity;

    RestartHouseClickListener(LoadHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
        activity.startActivity(new Intent(activity, LoadHouseActivity.class));
    }
}
