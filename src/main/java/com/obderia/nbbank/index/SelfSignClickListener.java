/*
 * Click listener that opens IndexActivity on tab indicator 0, with the self-sign page as its
 * direct URL.
 */
package com.obderia.nbbank.index;

import android.content.Intent;
import android.view.View;

import com.obderia.base.AppConfig;

final class SelfSignClickListener implements View.OnClickListener {
    final NewIndexActivity activity;

    SelfSignClickListener(NewIndexActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent intentNavigateTo = new Intent(this.activity, IndexActivity.class);
        intentNavigateTo.putExtra("setIndicator", "0");
        intentNavigateTo.setPackage(this.activity.getPackageName());
        // This path starts with a slash and carries fixed bankCode and OS_TYPE values. It is
        // joined to baseUrl unchanged.
        intentNavigateTo.putExtra("directUrl",
                new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("/svt/SelfSign.do?method=goToSelfSign&bankCode=1412&OS_TYPE=android").toString());
        this.activity.startActivity(intentNavigateTo);
    }
}
