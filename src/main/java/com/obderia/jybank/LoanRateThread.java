/*
 * Loads the loan interest rate table. The configured address gets the device id in place of
 * @mobileMac, and the posted response is parsed into activity.rateData. That field is set before
 * the message is sent, so the handler reads the new table. hideProgress runs in the finally block.
 */
package com.obderia.jybank;

import com.obderia.base.UrlConfig;

public final class LoanRateThread extends Thread {

    final FinanceLoanRateActivity activity;

    public LoanRateThread(FinanceLoanRateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {

        // Runs the request off the UI thread and reports through loanRateHandler with code 1 or 2.
        try {
            String url = UrlConfig.getRequestUrl("BANK_LOANINTEREST_RATE");
            url = url.replace("@mobileMac",
                    AndroidUtil.getDeviceId(activity.activity));
            String response = RemoteXmlLoader.postForText(url);
            activity.rateData = ResponseParser.parseRateTable(response);
            if (activity.rateData == null) {
                activity.loanRateHandler.sendEmptyMessage(2);
            } else {
                activity.loanRateHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
        } finally {
            activity.hideProgress();
        }
    }

}
