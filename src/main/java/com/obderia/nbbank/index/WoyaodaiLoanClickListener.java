/*
 * Opens IndexActivity on a loan page chosen by the clicked row. Each of the three row ids puts the
 * server root plus its own path into the "directUrl" extra and sets "setIndicator" to "0". It then
 * pins the intent to this app's package and starts it.
 */
package com.obderia.nbbank.index;

import android.content.Intent;
import android.view.View;

import com.brinevik.jybank.R;
import com.obderia.base.AppConfig;

final class WoyaodaiLoanClickListener implements View.OnClickListener {
    final WoyaodaiActivity activity;

    WoyaodaiLoanClickListener(WoyaodaiActivity activity_) {
        activity = activity_;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, IndexActivity.class);
        // The loan pages lie on the configured server (AppConfig), under its root.
        String server = AppConfig.httpScheme + AppConfig.hostProd + ":" + AppConfig.httpPort;
        // The intent is built before the switch, so an unmatched id leaves it unused and starts
        // nothing.
        switch (view.getId()) {
            case R.id.rl_Personal_loans:
                // Example: with port 8080, this extra is the scheme and host followed by
                // ":8080/loan/wap/product.aspx".
                intent.putExtra("directUrl", server + "/loan/wap/product.aspx");
                intent.putExtra("setIndicator", "0");
                intent.setPackage(activity.getPackageName());
                activity.startActivity(intent);
                break;
            case R.id.rl_Corporate_loans:
                intent.putExtra("directUrl", server + "/loan/wap/want.aspx");
                intent.putExtra("setIndicator", "0");
                intent.setPackage(activity.getPackageName());
                activity.startActivity(intent);
                break;
            case R.id.rl_international:
                intent.putExtra("directUrl", server + "/loan/wap/international.aspx");
                intent.putExtra("setIndicator", "0");
                intent.setPackage(activity.getPackageName());
                activity.startActivity(intent);
                break;
        }
    }
}
