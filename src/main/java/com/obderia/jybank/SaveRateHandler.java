/*
 * UI-thread end of the deposit-rate screen. Codes 1 and 2 come from CurrencyLoadThread and code 3
 * from SaveRateQueryThread. Code 1 builds the currency spinner and the first rate list, 2 swaps
 * the picker and content for the error layout, 3 shows newly loaded rates under the selected
 * currency's code, and 4 reports that no rates were found and rebuilds the list. After any
 * message, mainLayout is shown and progress is hidden, so a thread that only sends a message still
 * ends the progress indicator.
 */
package com.obderia.jybank;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;

import com.brinevik.jybank.R;

final class SaveRateHandler extends Handler {
    final FinanceSaveRateActivity activity;

    SaveRateHandler(FinanceSaveRateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {

        switch (msg.what) {

        case 1:
            activity.titleContainer.setVisibility(View.VISIBLE);
            // The adapter reads spinnerItems directly; CurrencyLoadThread sends code 1 only after
            // that list is filled.
            activity.spinnerAdapter  =
                    new ArrayAdapter<String>(activity,
                            android.R.layout.simple_spinner_item,
                            activity.spinnerItems);
            activity.spinnerAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.currencySpinner.setPrompt(activity.getResources().
                    getString(R.string.monery_main));
            activity.currencySpinner.setAdapter(activity.spinnerAdapter);

            // The listener is attached after setAdapter; a Spinner normally reports its initial
            // selection once laid out, which starts a rate query for position 0.
            activity.currencySpinner
                    .setOnItemSelectedListener(activity.spinnerListener);
            activity.spinnerAdapter.notifyDataSetChanged();
            // Built from the current rateCodes and rateTitles; if there are no titles, it shows
            // the single placeholder row.
            activity.listAdapter = new CurrencyRateAdapter(activity,
                    activity.activity);
            activity.interestListView.setAdapter(activity.listAdapter);
            activity.listAdapter.notifyDataSetChanged();
            ListViewUtil.setListViewHeightBasedOnChildren(activity.interestListView);
            break;
        case 2:
            // On failure the picker and the list section are hidden, and only the error layout
            // shows.
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.spinnerLayout.setVisibility(View.GONE);
            activity.contentLayout4.setVisibility(View.GONE);
            break;
        case 3:
            
            // The spinner listener sets rateItem before it starts the query, so this title names
            // the currency whose rates arrived.
            activity.titleView
                    .setText(activity.rateItem.code);
            activity.listAdapter = new CurrencyRateAdapter(activity,
                    activity.activity);
            activity.interestListView.setAdapter(activity.listAdapter);
            activity.listAdapter.notifyDataSetChanged();
            ListViewUtil.setListViewHeightBasedOnChildren(activity.interestListView);
            activity.titleContainer.setVisibility(View.VISIBLE);
            break;
        case 4:
            DialogUtil.showMessage((Context) activity.activity,
                    "没有查询到利率.");
            // The list shows the (empty) rates of the currency picked, not the last one's.
            activity.listAdapter = new CurrencyRateAdapter(activity, activity.activity);
            activity.interestListView.setAdapter(activity.listAdapter);
            ListViewUtil.setListViewHeightBasedOnChildren(activity.interestListView);
            break;
        default:
            break;
        }

        // Runs after every case, including unknown codes.
        activity.mainLayout.setVisibility(View.VISIBLE);
        activity.hideProgress();
    }
}
