/*
 * Runs on the thread that created it and finishes the loan-rate screen after LoanRateThread
 * reports. Code 1 builds a SimpleAdapter over the rows in rateData, writes the header from its
 * title and sizes the list to its rows; any other code only reveals the title views. hideProgress
 * is called for every message.
 */
package com.obderia.jybank;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.brinevik.jybank.R;

import java.util.HashMap;
import java.util.List;

final class LoanRateHandler extends Handler {
    final FinanceLoanRateActivity activity;

    LoanRateHandler(FinanceLoanRateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // The title views are made visible before the switch, so this also happens on failure
        // codes.
        activity.titleView.setVisibility(View.VISIBLE);
        activity.titleContainer.setVisibility(View.VISIBLE);
        switch (msg.what) {
        case 1:
            activity.contentScroll.setVisibility(View.VISIBLE);
            List<HashMap<String, String>> rateRows = activity.rateData
                    .getData();
            // Each row map must carry item1 and item2, which fill R.id.item1 and R.id.item2 of the
            // row layout.
            activity.adapter = new SimpleAdapter(activity, rateRows,
                    R.layout.finance_list_view_item, new String[] { "item1",
                            "item2" }, new int[] { R.id.item1, R.id.item2 });
            // 利率表头信息
            activity.titleView.setText("自" + activity.rateData.getTitle()
                    + "日起生效!");
            // 利率表主体信息
            activity.listView = (ListView) activity
                    .findViewById(R.id.listView);
            activity.listView.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();
            // Runs after setAdapter so the height is computed from the rows just attached.
            ListViewUtil.setListViewHeightBasedOnChildren(activity.listView);

            break;
        default:
            break;
        }
        activity.hideProgress();
    }
}
