/*
 * Loads the currency list on a background thread, stores the parsed entries in the activity's
 * rates and adds each entry's value to spinnerItems. It reports to handler6 with code 1 when at
 * least one entry came back, and with code 2 when the list is null or empty or any step threw. The
 * finally block calls hideProgress in every outcome.
 */
package com.obderia.jybank;

import com.obderia.base.UrlConfig;

final class CurrencyLoadThread extends Thread {
    CurrencyLoadThread(FinanceSaveRateActivity activity) {
        super();
        this.activity = activity;
    }

    final FinanceSaveRateActivity activity;

    /**
     * 加载币种代码.
     */
    @Override
    public final void run() {

        try {
            String url = UrlConfig
                    .getRequestUrl("BANKING_CREATE_CARD_URL");
            // The configured address holds an @mobileMac placeholder, which is replaced by the
            // device id before the request is posted.
            url = url.replace("@mobileMac",
                    AndroidUtil.getDeviceId(activity.activity));
            String response = RemoteXmlLoader.postForText(url);
            activity.rates = ResponseParser.parseCurrencyList(response);

            if (activity.rates != null && activity.rates.size() > 0) {
                for (RecordBean bean : activity.rates) {
                    // The entry named "01" supplies the initial title text, set on the UI thread.
                    if ("01".equals(bean.name)) {
                        activity.runOnUiThread(() -> activity.titleView
                                .setText(bean.remark));
                    }
                    activity.spinnerItems.add(bean.value);
                }
                // Code 1 is sent only after the loop, so the handler builds its spinner from a
                // complete spinnerItems list.
                activity.handler6.sendEmptyMessage(1);
            } else {
                activity.handler6.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler6.sendEmptyMessage(2);
        } finally {
            activity.hideProgress();
        }
    }
}
