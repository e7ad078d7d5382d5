/*
 * Reacts to a currency picked in the spinner. It stores the matching RecordBean as rateItem, shows
 * progress and starts SaveRateQueryThread to load that currency's rates. It then resets the title
 * and the list at once from the lists the activity holds now; positions outside spinnerItems show
 * an error dialog instead.
 */
package com.obderia.jybank;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

final class CurrencySelectedListener implements AdapterView.OnItemSelectedListener {
    CurrencySelectedListener(FinanceSaveRateActivity activity) {
        this.activity = activity;
    }

    final FinanceSaveRateActivity activity;

    @Override
    public final void onItemSelected(final AdapterView<?> parent,
            final View view, final int position, final long id) {
        // CurrencyLoadThread adds one spinner item per entry of rates, so a position inside
        // spinnerItems also indexes the matching RecordBean.
        if (position < activity.spinnerItems.size()) {
            activity.rateItem = activity.rates.get(position);
            activity.showProgress("");
            new SaveRateQueryThread(activity).start();
            activity.titleView.setText(activity.rateItem.code);
            // The query thread runs concurrently, so this adapter shows the lists as they stand
            // now; the handler rebuilds it when code 3 or 4 arrives.
            activity.listAdapter = new CurrencyRateAdapter(activity,
                    activity.activity);
            activity.interestListView.setAdapter(activity.listAdapter);
            activity.interestListView.setCacheColorHint(0);
            ListViewUtil.setListViewHeightBasedOnChildren(activity.interestListView);
        } else {
            DialogUtil
                    .showMessage((Context) activity.activity, "选择的币种无效。");
        }
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {

    }
}
